/*
 * Translates Android key events into editor KeyCommand values through one shared resolver.
 * toCommand runs three stages in order and returns the first match: modifier-based navigation,
 * then modifier-based selection, word movement and deletion, then shortcuts and unmodified keys.
 * An event a stage does not match falls through to the next stage, and an event no stage matches
 * yields null. Key codes are widened with TypeUtils.packIntToLong and compared to EditorKeys
 * constants with KeyCodes.sameFlag. The one exception is the plain Ctrl shortcut branch, which
 * uses KeyUtils.keyCodeToKey on the event.
 */
package app.editor;

import android.view.KeyEvent;

import app.keys.KeyCodes;
import app.keys.KeyUtils;
import app.keys.TypeUtils;

public final class KeyCommandMap {

    public KeyCommandMap() {
    }

    /**
     * Maps one key event to a command, or to null when the event has no binding.
     */
    public interface KeyResolver {
        KeyCommand toCommand(KeyEvent event);
    }

    /**
     * The resolver holds no state, so one anonymous instance serves every caller.
     */
    public static final KeyResolver resolver = new KeyResolver() {
        @Override
        public KeyCommand toCommand(KeyEvent event) {
            // Handle Shift + Alt combinations first
            if (event.isShiftPressed() && event.isAltPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                    result = KeyCommand.SELECT_LINE_LEFT;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                    result = KeyCommand.SELECT_LINE_RIGHT;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                    result = KeyCommand.SELECT_HOME;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                    result = KeyCommand.SELECT_END;
                }
                // A Shift+Alt key other than an arrow continues to the later stages instead of
                // returning.
                if (result != null) {
                    return result;
                }
            } else if (event.isAltPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                    result = KeyCommand.LINE_LEFT;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                    result = KeyCommand.LINE_RIGHT;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                    result = KeyCommand.HOME;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                    result = KeyCommand.END;
                }
                // Alt with a non-arrow key also continues, which lets Alt+Backspace reach the
                // second stage.
                if (result != null) {
                    return result;
                }
            }

            // Handle Ctrl, Shift and Alt combinations
            if (event.isShiftPressed() && event.isCtrlPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                    result = KeyCommand.SELECT_LEFT_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                    result = KeyCommand.SELECT_RIGHT_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                    result = KeyCommand.SELECT_PREV_PARAGRAPH;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                    result = KeyCommand.SELECT_NEXT_PARAGRAPH;
                }
                if (result != null) {
                    return result;
                }
            } else if (event.isCtrlPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                    result = KeyCommand.LEFT_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                    result = KeyCommand.RIGHT_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                    result = KeyCommand.PREV_PARAGRAPH;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                    result = KeyCommand.NEXT_PARAGRAPH;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DELETE_PREV_CHAR_KEY)) {
                    result = KeyCommand.DELETE_PREV_CHAR;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DELETE)) {
                    result = KeyCommand.DELETE_NEXT_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.BACKSPACE)) {
                    result = KeyCommand.DELETE_PREV_WORD;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DESELECT_KEY)) {
                    result = KeyCommand.DESELECT;
                }
                // Ctrl with a key outside this list falls through to the Ctrl shortcut branch of
                // the third stage.
                if (result != null) {
                    return result;
                }
            } else if (event.isShiftPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_START)) {
                    result = KeyCommand.SELECT_LINE_START;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_END)) {
                    result = KeyCommand.SELECT_LINE_END;
                }
                // Shift with any other key continues and reaches the Shift selection list below.
                if (result != null) {
                    return result;
                }
            } else if (event.isAltPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.BACKSPACE)) {
                    result = KeyCommand.DELETE_FROM_LINE_START;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DELETE)) {
                    result = KeyCommand.DELETE_TO_LINE_END;
                }
                if (result != null) {
                    return result;
                }
            }

            // Handle shortcuts and single key presses
            if (event.isCtrlPressed() && event.isShiftPressed()) {
                long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                if (KeyCodes.sameFlag(keyCode, EditorKeys.UNDO_KEY)) {
                    return KeyCommand.REDO;
                }
            } else if (event.isCtrlPressed()) {
                // This branch reads its key through KeyUtils.keyCodeToKey on the whole event
                // rather than the raw key code, and COPY accepts either the copy key or Insert.
                long keyCode = KeyUtils.keyCodeToKey(event);
                KeyCommand result = null;
                if (KeyCodes.sameFlag(keyCode, EditorKeys.COPY_KEY) || KeyCodes.sameFlag(keyCode, EditorKeys.INSERT)) {
                    result = KeyCommand.COPY;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PASTE_KEY)) {
                    result = KeyCommand.PASTE;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.CUT_KEY)) {
                    result = KeyCommand.CUT;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.SELECT_ALL_KEY)) {
                    result = KeyCommand.SELECT_ALL;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.REDO_KEY)) {
                    result = KeyCommand.REDO;
                } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UNDO_KEY)) {
                    result = KeyCommand.UNDO;
                }
                // An unmatched Ctrl key skips the no-Ctrl branch below and ends at null.
                if (result != null) {
                    return result;
                }
            } else if (!event.isCtrlPressed()) {
                if (event.isShiftPressed()) {
                    long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                    KeyCommand result = null;
                    if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                        result = KeyCommand.SELECT_LEFT_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                        result = KeyCommand.SELECT_RIGHT_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                        result = KeyCommand.SELECT_UP;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                        result = KeyCommand.SELECT_DOWN;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PAGE_UP)) {
                        result = KeyCommand.SELECT_PAGE_UP;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PAGE_DOWN)) {
                        result = KeyCommand.SELECT_PAGE_DOWN;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_START)) {
                        result = KeyCommand.SELECT_LINE_START;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_END)) {
                        result = KeyCommand.SELECT_LINE_END;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.INSERT)) {
                        result = KeyCommand.PASTE;
                    }
                    if (result != null) {
                        return result;
                    }
                } else {
                    long keyCode = TypeUtils.packIntToLong(event.getKeyCode());
                    KeyCommand result = null;
                    if (KeyCodes.sameFlag(keyCode, EditorKeys.LEFT)) {
                        result = KeyCommand.LEFT_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.RIGHT)) {
                        result = KeyCommand.RIGHT_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.UP)) {
                        result = KeyCommand.UP;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DOWN)) {
                        result = KeyCommand.DOWN;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PAGE_UP)) {
                        result = KeyCommand.PAGE_UP;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PAGE_DOWN)) {
                        result = KeyCommand.PAGE_DOWN;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_START)) {
                        result = KeyCommand.LINE_START;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.LINE_END)) {
                        result = KeyCommand.LINE_END;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.ENTER) || KeyCodes.sameFlag(keyCode, EditorKeys.NUMPAD_ENTER)) {
                        result = KeyCommand.NEW_LINE;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.BACKSPACE)) {
                        result = KeyCommand.DELETE_PREV_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.DELETE)) {
                        result = KeyCommand.DELETE_NEXT_CHAR;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.PASTE)) {
                        result = KeyCommand.PASTE;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.CUT)) {
                        result = KeyCommand.CUT;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.COPY)) {
                        result = KeyCommand.COPY;
                    } else if (KeyCodes.sameFlag(keyCode, EditorKeys.TAB)) {
                        result = KeyCommand.TAB;
                    }
                    if (result != null) {
                        return result;
                    }
                }
            }

            // Any event no branch matched returns null, leaving it to the caller.
            return null;
        }
    };
}
