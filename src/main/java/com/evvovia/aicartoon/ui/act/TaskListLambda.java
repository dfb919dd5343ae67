/*
 * Runs one of two actions on a task entry from TaskListAct; the constructor used decides which.
 * The (activity, task, view model) constructor sets classId 1, which marks the task as current and
 * turns edit mode on. The (view model, task, activity) constructor sets classId 0, which stores
 * the task's video path and asks for storage permission.
 */
package com.evvovia.aicartoon.ui.act;

import com.evvovia.aicartoon.base.BaseActivity;
import com.evvovia.aicartoon.ui.vm.TaskListActVM;

import data.TaskItemBean;

public final class TaskListLambda implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    // Selects which action invoke() runs; set by the chosen constructor.
    public final int classId;
    public final TaskListAct taskListAct;
    public final TaskItemBean payload;
    public final TaskListActVM viewModel;

    public TaskListLambda(TaskListAct taskListAct, TaskItemBean taskPayload, TaskListActVM taskListActVM) {
        this.classId = 1;
        this.taskListAct = taskListAct;
        this.payload = taskPayload;
        this.viewModel = taskListActVM;
    }

    public TaskListLambda(TaskListActVM taskListActVM, TaskItemBean taskPayload, TaskListAct taskListAct) {
        this.classId = 0;
        this.viewModel = taskListActVM;
        this.payload = taskPayload;
        this.taskListAct = taskListAct;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.classId) {
            case 0: {
                this.viewModel.setResultVideoPath(this.payload.getVideoComxPath());
                // The path is stored on the view model before requestStoragePermission runs for
                // the activity.
                BaseActivity.Companion.requestStoragePermission(this.taskListAct);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // The current task is set on the view model returned by taskListAct.getVm(), while
                // edit mode is set on the stored viewModel. The two need not be the same object.
                this.taskListAct.getVm().setCurrentTask(this.payload);
                this.viewModel.getEditMode().setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
