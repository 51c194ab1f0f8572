/*
 * Base wheel adapter carrying a public list of DataSetObservers for subclasses.
 */
package app.wheel.adapter;

import android.database.DataSetObserver;

import java.util.List;

public abstract class AbstractWheelAdapter implements WheelAdapter
{
    public List<DataSetObserver> observers;
}
