/*
 * Shared base for the add-order view models. Each instance takes the next value from
 * SequenceGenerator as its session id. It starts with loading false and with message and error
 * response null, so observers get a defined first value. Subclasses and screens push user-facing
 * state through these LiveData fields. Bus registration is opened by subscribeToBus and closed in
 * onCleared, so a cleared view model stays off the default bus.
 */
package com.norsatix.peandroid.ui.addorders.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norsatix.android.network.api.PccStatusResponse;
import com.norsatix.peandroid.PEApplication;
import com.norsatix.peandroid.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import pe.progress.ProgressTracker;
import pe.solrino.SequenceGenerator;

public class AddOrderBaseViewModel extends ViewModel
{

  private final int sessionId;

  private final MutableLiveData<Boolean> loading;
  private final MutableLiveData<ViewMessage> message;
  private final MutableLiveData<PccStatusResponse> errorResponse;

  private final ProgressTracker dispatcher;

  public AddOrderBaseViewModel()
  {
    super();
    sessionId = SequenceGenerator.getInstance().next();

    loading = new MutableLiveData<>();
    // setValue is the synchronous main-thread setter, so construction is expected on the main
    // thread; later updates such as showGeneralError use postValue instead.
    loading.setValue(false);

    message = new MutableLiveData<>();
    message.setValue(null);

    errorResponse = new MutableLiveData<>();
    errorResponse.setValue(null);

    dispatcher = new ProgressTracker();
  }

  protected void subscribeToBus()
  {
    // EventBus throws when the same object is registered twice, so this guard lets callers invoke
    // this again, for example each time a fragment recreates itself while its view model survives.
    if(!EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  protected void onCleared()
  {
    super.onCleared();
    unsubscribeFromBus();
  }

  protected void unsubscribeFromBus()
  {
    if(EventBus.getDefault().isRegistered(this))
    {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe
  public void onDefaultSubscriber(final AddOrderBaseViewModel responder)
  {
  }

  public ProgressTracker getDispatcher()
  {
    return dispatcher;
  }

  public MutableLiveData<ViewMessage> getMessage()
  {
    return message;
  }

  public MutableLiveData<PccStatusResponse> getErrorResponse()
  {
    return errorResponse;
  }

  public int getSessionId()
  {
    return sessionId;
  }

  public MutableLiveData<Boolean> getLoading()
  {
    return loading;
  }

  public void showGeneralError()
  {
    // postValue makes this callable from any thread; both strings are read from app resources at
    // call time.
    getMessage().postValue(new AddOrderBaseViewModel.ViewMessage(
        PEApplication.getInstance().getString(R.string.error_title),
        PEApplication.getInstance().getString(R.string.error_general)));
  }

  /**
   * view message for addorder screens: an optional title, a text and an optional action
   */
  public static class ViewMessage
  {
    private final String title;
    private final String text;

    private final MessageAction action;

    public ViewMessage(String title, String text)
    {
      this(title, text, null);
    }

    public ViewMessage(String title, String text, MessageAction action)
    {
      this.title = title;
      this.text = text;
      this.action = action;
    }

    public MessageAction getAction()
    {
      return action;
    }

    public String getText()
    {
      return text;
    }

    public String getTitle()
    {
      return title;
    }
  }

  /**
   * represent custom action that connected to view message that needs to be performed
   */
  public interface MessageAction
  {
    void perform();
  }
}
