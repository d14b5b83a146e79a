package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;

import kotlin.jvm.functions.Function1;

public final class ValidIdMapper implements Function1 {
    public static final ValidIdMapper INSTANCE = new ValidIdMapper();

    @Override
    public Object invoke(Object obj) {
        // Any other input, null included, maps to w3.m_2.a.
        if (obj instanceof ValidId) return new w3.p_2<>((ValidId) obj);
        return w3.m_2.a;
    }
}
