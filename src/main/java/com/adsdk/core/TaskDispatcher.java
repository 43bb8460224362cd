/*
 * Keeps tasks in two lists of groups. Each task in a group matched the group's first task through
 * isSameTask and took over its shared state. enqueue joins a task to a matching running or waiting
 * group or opens a new waiting group. dispatch moves whole groups from the front of the waiting
 * list into the working list until maxWorkCount groups are active, starting each task as its group
 * moves. removeTask drops a task, discards its group once empty and schedules another dispatch
 * through a DelayedTask, which is how freed slots get refilled. autoStart decides whether
 * enqueueing dispatches at once, and paused blocks dispatch until resume.
 */
package com.adsdk.core;

import com.adsdk.android.ads.util.AdSdkLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * {@link TaskDispatcher} 管理任务的等待与执行
 */
public abstract class TaskDispatcher {
    // 执行列表 - 每组(list)中的任务互相匹配。不同组(list)的任务不匹配。
    public List workList;
    // 等待列表 - 每组(list)中的任务互相匹配。不同组(list)的任务不匹配。
    public List waitList;
    // 执行列表的最大组数
    public int maxWorkCount;

    /**
     * While true, dispatch returns without moving any group.
     */
    public boolean paused;
    // 是否自动启动
    public boolean autoStart;

    /**
     * Holds the pending dispatch scheduled by the latest removeTask.
     */
    public DelayedTask deferredTimer;

    public void enqueue(DispatchTask task) {
        enqueueWithPriority(task, false);
    }

    public void cancelWaiting() {
        while (!waitList.isEmpty()) {
            // These loops only advance if each cancel takes the task out of its group and drops
            // the group once it is empty; removeTask does both.
            List tasks = (List) waitList.get(0);
            while (!tasks.isEmpty()) {
                DispatchTask t = (DispatchTask) tasks.get(0);
                t.cancel();
            }
        }
    }

    public void enqueueWithPriority(DispatchTask task, boolean withPriority) {
        if (task == null) {
            return;
        }
        // The back-reference is set even when the task joins an existing group.
        task.dispatcher = this;

        // A match in workList adds the task to that running group inside findGroupIndex. The task
        // is then not started by dispatch, which starts tasks only as their group leaves waitList.
        if (this.findGroupIndex(task, workList) >= 0) {
            return;
        }

        int index = this.findGroupIndex(task, waitList);
        // With no match a new group is opened at the end, so index is the new group's position.
        if (index < 0) {
            index = waitList.size();
            ArrayList newTaskList = new ArrayList();
            newTaskList.add(task);
            waitList.add(newTaskList);
        }

        // Priority moves the whole group to the front. For example, a new group at index 3 becomes
        // index 0 and is the next to move to work.
        if (withPriority && index != 0) {
            List list = (List) waitList.remove(index);
            waitList.add(0, list);
        }

        AdSdkLog.d("Wait List:" + waitList.size() + "  Work List:" + workList.size());
        this.dispatchIfAutoStart();
    }

    public final boolean removeFromGroups(DispatchTask task, List groups) {
        List matchedGroup = null;
        boolean found = false;
        for (Iterator<List> iterator = groups.iterator(); iterator.hasNext();) {
            List<DispatchTask> group = iterator.next();
            if (group.remove(task)) {
                matchedGroup = group;
                found = true;
                break;
            }
        }

        // Empty groups are removed so that every remaining group has a first task to match
        // against.
        if (found && matchedGroup.isEmpty()) {
            groups.remove(matchedGroup);
        }

        return found;
    }

    public final int findGroupIndex(DispatchTask task, List groups) {
        int index = -1;
        for (int i = 0; i < groups.size(); i++) {
            List group = (List) groups.get(i);
            // Skipped as a guard; removeFromGroups already drops groups that become empty.
            if (group.isEmpty()) {
                continue;
            }

            DispatchTask otherTask = (DispatchTask) group.get(0);
            if (task.isSameTask(otherTask)) {
                // Side effect: the matching task is appended here and shares the group's state, so
                // callers must not add it again.
                task.setSharedState(otherTask.getSharedState());
                group.add(task);
                index = i;
                break;
            }
        }

        return index;
    }

    public void removeTask(DispatchTask task) {
        // The working list is searched first, and the waiting list only when no working group held
        // the task.
        if (!this.removeFromGroups(task, workList)) {
            this.removeFromGroups(task, waitList);
        }

        if (workList.isEmpty() && waitList.isEmpty()) {
            AdSdkLog.d("OxTaskDispatcher", "Task dispatcher becomes empty.");
        }

        // Any earlier timer is cancelled before a new one is scheduled, so only the newest
        // dispatch request is kept.
        if (deferredTimer != null) {
            deferredTimer.cancel();
        }

        deferredTimer = new DelayedTask();
        deferredTimer.schedule(new Runnable() {
            @Override
            public void run() {
                TaskDispatcher.this.dispatch();
            }
        });
    }

    public final void dispatchIfAutoStart() {
        if (autoStart) {
            this.dispatch();
        }
    }

    public TaskDispatcher(int maxWorkCount, boolean autoStart) {
        this.maxWorkCount = maxWorkCount;
        // This is only the initial capacity; the working list's size is bounded by dispatch, not
        // by this.
        this.workList = new ArrayList(maxWorkCount);
        this.waitList = new ArrayList();
        this.autoStart = autoStart;
    }

    public void cancelAll() {
        while (!waitList.isEmpty()) {
            List tasks = (List) waitList.get(0);
            while (!tasks.isEmpty()) {
                DispatchTask t = (DispatchTask) tasks.get(0);
                t.cancel();
            }
        }

        while (!workList.isEmpty()) {
            List tasks = (List) workList.get(0);
            while (!tasks.isEmpty()) {
                DispatchTask t = (DispatchTask) tasks.get(0);
                t.cancel();
            }
        }
    }

    public void dispatch() {
        if (paused) {
            return;
        }

        // 如果执行列表中的任务较少, 从等待列表中移动到执行列表
        while (workList.size() < maxWorkCount && waitList.size() > 0) {
            // 获取一个新组(sameTaskList)
            List sameTaskList = (List) waitList.get(0);
            // Example: with maxWorkCount 2, one working group and three waiting groups, one pass
            // moves the first waiting group, starts its tasks and leaves two groups waiting.
            waitList.remove(0);
            workList.add(sameTaskList);

            // 基于引用列表的副本开始新任务
            List taskList = new ArrayList(sameTaskList);
            // Iterating a copy keeps the loop valid if a start call adds or removes tasks in the
            // group, which would otherwise raise ConcurrentModificationException.
            for (Iterator iterator = taskList.iterator(); iterator.hasNext();) {
                DispatchTask t = (DispatchTask) iterator.next();
                t.start();
                AdSdkLog.d("OxTaskDispatcher", "Start task:" + t);
            }
        }

        AdSdkLog.d("OxTaskDispatcher", "Wait List:" + waitList.size() + "  Work List:" + workList.size());
    }

    public int getTaskCount() {
        int count = 0;

        for (Iterator iterator = workList.iterator(); iterator.hasNext();) {
            List group = (List) iterator.next();
            count += group.size();
        }

        // The waiting side adds one per group, not one per task. Two working tasks plus two
        // waiting groups of three tasks each give 2 + 2 = 4.
        count += waitList.size();

        return count;
    }

    public void resume() {
        this.paused = false;

        // Dispatches immediately, whatever autoStart is set to.
        this.dispatch();
    }
}
