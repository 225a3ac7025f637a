// Stand-in for 1C's g5 i18n library (com.e1c.g5.i18n), with only what ring-support uses:
// each message is its @DefaultString, formatted with the call's arguments.
package com.e1c.g5.i18n;

import java.lang.reflect.Proxy;
import java.text.MessageFormat;

import javax.annotation.Nonnull;

public final class LocalizableFactory {
    private LocalizableFactory() {
    }

    @Nonnull
    public static <T> T create(Class<T> messages) {
        return messages.cast(Proxy.newProxyInstance(messages.getClassLoader(), new Class<?>[] {messages},
                (proxy, method, args) -> MessageFormat.format(method.getAnnotation(DefaultString.class).value(),
                        args)));
    }
}
