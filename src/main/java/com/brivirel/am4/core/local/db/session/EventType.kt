package com.brivirel.am4.core.local.db.session

/** The type of an [EventEntity]: the AM4 event types the rules ask the storage for. */
typealias EventType = com.brivirel.am4.event.EventType
