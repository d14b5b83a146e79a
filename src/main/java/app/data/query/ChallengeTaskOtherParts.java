package app.data.query;

import com.brivirel.productive.data.model.ValidId;

import app.db.schema.TypeConverters;
import ui.text.TextFieldValueState;
import geometry.TextOffset;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import state.compose.MutableBooleanState;

/**
 * Split from ChallengeTask: the cases (default) of this R8-merged lambda group that belong to
 * other parts, lines kept as they were. Left out of the build until those parts come in.
 */
public final class ChallengeTaskOtherParts implements Function1 {
    public final int kind;
    public final Object dao;
    public final Object id;

    public ChallengeTaskOtherParts(int kind, Object a, Object b) {
        this.kind = kind;
        this.dao = a;
        this.id = b;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            default: {
                TextOffset offset = (TextOffset) arg;

                MutableBooleanState fieldState = (MutableBooleanState) this.dao;
                TextFieldValueState textField = (TextFieldValueState) fieldState.getValue();
                // Without a current text field value there is no layout, so the offset is dropped
                // and nothing is called.
                if (textField != null) {
                    Function1 listener = (Function1) ((MutableBooleanState) this.id).getValue();
                    long offsetValue = offset.offset;
                    listener.invoke(textField.layout.offsetForPosition(offsetValue));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
