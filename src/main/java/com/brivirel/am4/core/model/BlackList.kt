package com.brivirel.am4.core.model

import androidx.annotation.Keep

/** The campaigns that a config excludes (nothing reads it: [Config.getBlackList] gives none). */
@Keep
internal class BlackList
