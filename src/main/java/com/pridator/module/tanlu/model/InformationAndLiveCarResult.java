/*
 * Response payload that adds, on top of the BaseData fields, two Result sections and one Sns
 * section, each reached through a plain getter and setter with no checks.
 */
package com.pridator.module.tanlu.model;

import com.pridator.commons.data.BaseData;

public class InformationAndLiveCarResult extends BaseData {

    /**
     * Both Result fields share one type; only their names tell the along-the-way data apart from
     * the information data.
     */
    private Result onTheWayData;
    private Result infoMationResult;
    private Sns snResult;

    public Result getOnTheWayData() {
        return onTheWayData;
    }

    public void setOnTheWayData(Result onTheWayData) {
        this.onTheWayData = onTheWayData;
    }

    public Result getInfoMationResult() {
        return infoMationResult;
    }

    public void setInfoMationResult(Result infoMationResult) {
        this.infoMationResult = infoMationResult;
    }

    public Sns getSnResult() {
        return snResult;
    }

    public void setSnResult(Sns snResult) {
        this.snResult = snResult;
    }
}
