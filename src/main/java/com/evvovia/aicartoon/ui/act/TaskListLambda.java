package com.evvovia.aicartoon.ui.act;

import com.evvovia.aicartoon.base.BaseActivity;
import com.evvovia.aicartoon.ui.vm.TaskListActVM;

import data.TaskPayload;

/**
 * Both constructors take the same three types in different orders. The order used sets classId, so
 * swapping the arguments swaps the action.
 */
public final class TaskListLambda implements h5.a_2 {
    // Selects which action invoke() runs; set by the chosen constructor.
    public final int classId;
    public final TaskListAct taskListAct;
    public final TaskPayload payload;
    public final TaskListActVM viewModel;

    /**
     * Order (activity, payload, view model) gives classId 1, which opens the payload for editing.
     */
    public TaskListLambda(TaskListAct taskListAct, TaskPayload taskPayload, TaskListActVM taskListActVM) {
        this.classId = 1;
        this.taskListAct = taskListAct;
        this.payload = taskPayload;
        this.viewModel = taskListActVM;
    }

    /**
     * Order (view model, payload, activity) gives classId 0, which fills the query with the
     * payload's video path before asking for storage access.
     */
    public TaskListLambda(TaskListActVM taskListActVM, TaskPayload taskPayload, TaskListAct taskListAct) {
        this.classId = 0;
        this.viewModel = taskListActVM;
        this.payload = taskPayload;
        this.taskListAct = taskListAct;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0: {
                int stable = TaskListAct.$stable;
                this.viewModel.setQueryText(this.payload.getVideoComxPath());
                BaseActivity.requestStoragePermission(this.taskListAct);
                return u4.y_2.a;
            }
            default: {
                int stable = TaskListAct.$stable;
                ((TaskListActVM) this.taskListAct.getVm()).setCurrentTask(this.payload);
                this.viewModel.getEditMode().setValue(Boolean.TRUE);
                return u4.y_2.a;
            }
        }
    }
}
