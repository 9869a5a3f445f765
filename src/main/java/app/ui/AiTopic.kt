/*
 * Holds an AI topic and compares it by value: equals checks id, title and questions, and hashCode
 * folds the same three fields with factor 31, so equal topics always hash alike.
 */
package app.ui

/**
 * AI 话题：编号、标题与问题列表。
 */
class AiTopic(val id: String, val questions: List<String>, val title: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiTopic) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (questions != other.questions) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + title.hashCode()
        return result * 31 + questions.hashCode()
    }

    override fun toString(): String = "AiTopic(id=$id, title=$title, questions=$questions)"
}
