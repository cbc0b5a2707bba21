// Stand-in for MultiType 3's ItemViewBinder (the library's older package): makes and fills the
// view holder of one item type of a MultiTypeAdapter. MultiTypeAdapter hands it on to the served
// MultiType 4 (com.drakeet.multitype); this class keeps the version 3 form its subclasses
// override (protected onCreateViewHolder / onBindViewHolder).
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * MultiType 3's binder also has getPosition, getAdapter and recycling callbacks; this stub has
 * none.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    @NonNull
    protected abstract VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    protected abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);
}
