/*
 * Immutable event carrying a single boolean, fixed at construction and read through isUpdate.
 */
package com.welleren.alwaysonedgemusiclighting.eventBus;

public class CreateOrUpdateEdgesLight {
    private boolean update;

    public CreateOrUpdateEdgesLight(boolean pUpdate) {
        this.update = pUpdate;
    }

    public boolean isUpdate() {
        return update;
    }
}
