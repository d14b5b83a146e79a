/*
 * Names the compaction choices: automatic, text, byte and numeric.
 */
package barcode.pdf417;

public enum CompactionMode {
  AUTO,
  
  TEXT,
  
  BYTE,
  
  NUMERIC
}
