/*
 * Parcel creator callbacks that rebuild ViewPagerCompat.SavedState from a Parcel with the supplied
 * class loader and allocate typed arrays during unparceling.
 */
package com.dorvotec.widgets.viewpager;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks<ViewPagerCompat.SavedState> {
        @Override
        public ViewPagerCompat.SavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ViewPagerCompat.SavedState(in, loader);
        }

        @Override
        public ViewPagerCompat.SavedState[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the creator contract expects.
            return new ViewPagerCompat.SavedState[size];
        }
    }
