package com.brivirel.productive.ui.screens.challenge

/**
 * A row of the challenge list that has a place among rows of other kinds (declared nowhere;
 * written from the comparators that cast to it). No record item implements it yet.
 */
interface ChallengeSortItem {
    val order: Int
}
