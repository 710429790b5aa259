/*
 * A section list adapter for new orders. Clicks on the info icon go to a listener set on the
 * adapter, and all other clicks go to the section handler.
 */
package pe.synorio;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norsatix.peandroid.R;

import pe.syderen.OrderItemViewModel;
import pe.ixronor.DetailLayoutBinding;
import pe.mitavel.base.SectionListAdapter;
import pe.mitavel.base.ValueCallback;

public class NewOrderAdapter extends SectionListAdapter<OrderItemViewModel> {

    private ValueCallback<OrderItemViewModel> infoClickListener;

    public NewOrderAdapter(Context context) {
        super(context, R.layout.list_item_new_order);
    }

    @Override
    protected NewOrderAdapter.NewOrderViewHolder createViewHolder(ViewDataBinding binding) {
        return new NewOrderViewHolder(binding);
    }

    public void setInfoClickListener(ValueCallback<OrderItemViewModel> infoClickListener) {
        this.infoClickListener = infoClickListener;
    }

    public class NewOrderViewHolder extends SectionViewHolder{

        public NewOrderViewHolder(ViewDataBinding binding) {
            super(binding);

            // Only DetailLayoutBinding rows get this holder as the action icon's click listener,
            // which is registered through com.appdynamics.eumagent.runtime.b.x.
            if(binding instanceof DetailLayoutBinding){
                DetailLayoutBinding newOrderViewBinding = (DetailLayoutBinding) binding;
                com.appdynamics.eumagent.runtime.b.x(newOrderViewBinding.actionIcon, this);
            }
        }

        @Override
        public void onClick(View view) {
            // the info icon reports the item, other clicks go to the section handler
            if(view.getId() == R.id.info_icon){
                // The listener is read at click time; with none set, the info click is dropped
                // rather than passed on to the section handler.
                if(infoClickListener != null){
                    infoClickListener.accept(this.item);
                }
            }else{
                // handle section item click
                super.onClick(view);
            }
        }
    }

}
