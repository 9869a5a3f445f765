/*
 * Returns QuizAnswerSerializer.instance, the shared kotlinx serializer for QuizAnswer values.
 */
package com.lordalor.app.data;

import kotlinx.serialization.KSerializer;

public final class QuizAnswer$Companion {
    public final KSerializer serializer() { return QuizAnswerSerializer.instance; }
}
