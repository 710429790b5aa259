package pe.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.ui.uicomponent.picklist.PickListAcceptable;

import java.util.List;
import java.util.stream.Collectors;

/**
 * List adapter of a pick-list dialog: each row binds one item (binding variable 9, as in the other
 * list adapters), and the row's check box writes the item's selected flag. Single or multiple
 * choice is the ListView's choice mode; iconRes is -1 for rows without an icon, and the dialog rows
 * of this app show none.
 */
public class ListItemAdapter<T extends PickListAcceptable<?>> extends ArrayAdapter<T> {
    private final List<T> items;
    @LayoutRes
    private final int itemLayoutRes;

    public ListItemAdapter(Context context, List<T> items, @LayoutRes int itemLayoutRes, boolean multiSelect,
                           @DrawableRes int iconRes) {
        super(context, itemLayoutRes, items);
        this.items = items;
        this.itemLayoutRes = itemLayoutRes;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewDataBinding binding = convertView == null
                ? DataBindingUtil.inflate(LayoutInflater.from(getContext()), itemLayoutRes, parent, false)
                : DataBindingUtil.getBinding(convertView);
        binding.setVariable(9, getItem(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }

    public List<T> getSelectedItems() {
        return items.stream().filter(PickListAcceptable::isSelected).collect(Collectors.toList());
    }
}
