/*
 * Pairs one schedule with its order and a caller-given index for display. The label is the
 * schedule template description followed by that index.
 */
package pe.syderen;

import com.norsatix.peandroid.api.order.model.NewClinicalOrder;
import com.norsatix.peandroid.api.order.model.NewClinicalOrderSchedule;

public class ScheduleEntry {

    private final int index;
    private final NewClinicalOrder order;
    private final NewClinicalOrderSchedule schedule;

    public ScheduleEntry(NewClinicalOrder order, NewClinicalOrderSchedule schedule, int index) {
        this.order = order;
        this.schedule = schedule;
        this.index = index;
    }

    public NewClinicalOrderSchedule getSchedule() {
        return schedule;
    }

    public String getScheduleDirections() {
        return schedule.getScheduleDirections();
    }

    public String getScheduleLabel() {
        // Example: description "Routine" and index 2 give "Routine 2".
        return schedule.getScheduleTemplateDesc() + " " + index;
    }

    /**
     * A schedule that is complete by itself still reports incomplete when the order's same-unit
     * check fails for it.
     */
    public boolean isScheduleComplete() {
        return schedule.isComplete()
                && order.hasAllSchedulesSameUomId(schedule);
    }

}
