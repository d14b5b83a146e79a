/*
 * Declares deletion of progress by work spec id and removal of all progress.
 */
package work.progress;

public interface WorkProgressRemover {

    void deleteByWorkSpecId(String workSpecId);

    void clearAll();
}
