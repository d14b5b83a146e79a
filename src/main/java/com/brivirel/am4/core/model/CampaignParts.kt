package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule
import java.util.Locale

/** One language's text of a message, a title or a button; a null language is the default. */
@Keep
internal class Value(val language: String?, val value: String)

/** The text of [values] in the device's language, else the default one, else the first. */
internal fun List<Value?>.text(): String? {
    val texts = filterNotNull()
    return (texts.firstOrNull { it.language == Locale.getDefault().language }
        ?: texts.firstOrNull { it.language == null } ?: texts.firstOrNull())?.value
}

/** A condition on the user and the events that a campaign's users must meet. */
@Keep
internal class Targeting(val rule: Rule)

/** A campaign's importance: [value] counts while [rule] holds; the most important campaign goes first. */
@Keep
internal class Importance(val rule: Rule, val value: Int)

/** A group of actions; the first group whose rule holds is run, from its first action that may run. */
@Keep
internal class ActionGroup(val id: String, val rule: Rule, val actions: List<Action>)

/** A campaign group's variant: its campaigns apply while its rule holds. */
@Keep
internal class GroupVariant(val id: String, val rule: Rule, val campaigns: List<Campaign>)

/** The campaigns that a config excludes (not used: [Config.getBlackList] gives none). */
@Keep
internal class BlackList(val campaigns: List<String>)
