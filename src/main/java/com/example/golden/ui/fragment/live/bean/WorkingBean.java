/*
 * One row of the schedule list shown by WorkingItemAdapter: a column title, an honored guest's
 * name and introduction, a start time and a replay flag. The fields are public and also exposed
 * through getters and setters, and both paths reach the same state.
 */
package com.example.golden.ui.fragment.live.bean;

public class WorkingBean {

    public String id;
    public String columnTitle;
    public String honoredName;
    public String honoredIntroduce;
    public String startTime;
    /**
     * WorkingItemAdapter treats only 1 as having a replay; the default 0 shows the no-replay
     * label.
     */
    public int isReview;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getColumnTitle() {
        return columnTitle;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public String getHonoredName() {
        return honoredName;
    }

    public void setHonoredName(String honoredName) {
        this.honoredName = honoredName;
    }

    public String getHonoredIntroduce() {
        return honoredIntroduce;
    }

    public void setHonoredIntroduce(String honoredIntroduce) {
        this.honoredIntroduce = honoredIntroduce;
    }

    /**
     * The adapter slices this value as "yyyy-MM-dd HH:mm:ss". It needs at least 10 characters when
     * non-empty, and 19 to show the time part.
     */
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getIsReview() {
        return isReview;
    }

    public void setIsReview(int isReview) {
        this.isReview = isReview;
    }
}
