// Stand-in for MultiType 3's MultiTypeAdapter (the library's older package): a thin layer over the
// served MultiType 4 adapter (com.drakeet.multitype.MultiTypeAdapter), which does the work: items
// (setItems / getItems), view types per item class, an unregistered class falling back to the
// binder of a registered superclass. register takes a version 3 ItemViewBinder and hands it on
// wrapped as a version 4 ItemViewDelegate.
package me.drakeet.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewDelegate;

import java.util.List;

public class MultiTypeAdapter extends com.drakeet.multitype.MultiTypeAdapter {
    @Override
    public void setItems(@NonNull List<?> items) {
        super.setItems(items);
    }

    @SuppressWarnings("unchecked")
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        register((Class<T>) clazz, new Delegate<>(binder));
    }

    /**
     * Only view holder creation and binding reach the version 3 binder; MultiType 3's recycling
     * and attach callbacks are never passed on.
     */
    private static final class Delegate<T, VH extends RecyclerView.ViewHolder> extends ItemViewDelegate<T, VH> {
        private final ItemViewBinder<T, VH> binder;

        Delegate(ItemViewBinder<T, VH> binder) {
            this.binder = binder;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
            return binder.onCreateViewHolder(LayoutInflater.from(context), parent);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, T item) {
            binder.onBindViewHolder(holder, item);
        }
    }
}
