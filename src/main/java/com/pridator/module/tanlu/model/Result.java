package com.pridator.module.tanlu.model;

import java.util.List;

/**
 * Reports found by a search, with the backend's spoken description of them.
 */
public class Result {

    private List<Information> informations;
    private String description;

    public List<Information> getInformations() {
        return informations;
    }

    public String getDescription() {
        return description;
    }
}
