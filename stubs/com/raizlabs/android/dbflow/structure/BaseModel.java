// Stands in for DBFlow 4.2.x (com.raizlabs.android.dbflow), a library no registry serves here:
// written from this project's callers, under DBFlow's member names.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A row that stores and deletes itself through its table's adapter.
 */
public class BaseModel {

    /**
     * Inserts the row, or updates it when its id is already stored.
     */
    public boolean save() {
        return getModelAdapter().getModelSaver().save(this);
    }

    public boolean delete() {
        return getModelAdapter().getModelSaver().delete(this);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) (ModelAdapter<?>) FlowManager.getModelAdapter(getClass());
    }
}
