package com.brivobex.manageserver.model2;

/**
 * Crowd level of the park, 1 (low) to 5 (high).
 */
public class QueryssdModel {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
