/*
 * Holds one ScheduleUpdateDao, in a field named entity, set at construction.
 */
package app.data.challenge;

import app.data.query.ScheduleUpdateDao;

public final class ScheduleUpdateHolder {

    public final ScheduleUpdateDao entity;

    public ScheduleUpdateHolder(ScheduleUpdateDao entity) {
        this.entity = entity;
    }
}
