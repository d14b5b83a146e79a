/*
 * A web product with an id, a nullable type and a rule. It does not extend Action.
 */
package com.brivirel.am4.core.model

import androidx.annotation.Keep
import com.brivirel.am4.core.model.rule.Rule

@Keep
internal class WebProduct(
    val id: String,
    val type: WebProductType?,
    val rule: Rule
)
