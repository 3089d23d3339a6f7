/*
 * Loads the more-info list off the main thread and reports it to the view, keeping observable
 * flags for empty and content visibility. loadMoreInfo runs fetchMoreInfo on the subscribe
 * scheduler; that method subscribes to the data source and returns the inner Disposable, which
 * handleSubscription adds to the composite. Inner results go to handleResult and inner errors to
 * handleError, while a failure of the outer step goes to reportError. The showError flag starts
 * false and is set true by all four handlers, so refreshIfNeeded triggers only the first load.
 */
package com.velrobex.yunocalendar.revamp.ui.moreinfo;

import androidx.databinding.ObservableBoolean;

import com.noelchew.sparkpostutil.library.R;
import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

import java.net.ConnectException;
import java.net.UnknownHostException;

public class MoreInfoPresenter extends BaseViewModel<MoreInfoView> {

  /**
   * Both flags start false. Each handleResult or handleError call leaves exactly one of them true;
   * reportError leaves them unchanged.
   */
  public ObservableBoolean contentVisible = new ObservableBoolean(false);
  public ObservableBoolean emptyVisible = new ObservableBoolean(false);

  public MoreInfoPresenter(AppDataSource dataManager, SchedulerProvider schedulerProvider) {
    super(dataManager, schedulerProvider);

    // Starting with showError false is what lets the first refreshIfNeeded call load.
    this.setShowError(false);
    this.setIsLoading(true);
  }

  public void refreshIfNeeded() {
    // showError acts as a done-or-started flag here. Once a load has subscribed, a second
    // refreshIfNeeded call does nothing, while loadMoreInfo called directly always loads again.
    if (!this.getShowError().get()) {
      loadMoreInfo();
    }
  }

  public void loadMoreInfo() {
    // The callable's return value is the inner Disposable, which is passed on to
    // handleSubscription.
    this.getCompositeDisposable().add(io.reactivex.Observable.fromCallable(this::fetchMoreInfo)
            .subscribeOn(this.getSchedulerProvider().subscribeScheduler())
            .observeOn(this.getSchedulerProvider().observeScheduler())
            .subscribe(disposable -> this.handleSubscription(disposable),
                    throwable -> this.reportError(throwable)));
  }

  /**
   * An exception thrown while subscribing escapes the callable and reaches reportError through the
   * outer subscription.
   */
  private io.reactivex.disposables.Disposable fetchMoreInfo() throws Exception {
    return this.getDataManager2().getMoreInfo()
            .subscribeOn(this.getSchedulerProvider().subscribeScheduler())
            .observeOn(this.getSchedulerProvider().observeScheduler())
            .subscribe(result -> this.handleResult(result),
                    e -> this.handleError(e));
  }

  private void handleResult(MoreInfoResult result) {
    // A null result or null list shows the empty state without calling the view.
    if (result != null && result.getMoreInfoArrayList() != null) {
      // The view is given the list even when it is empty, before the flags are set.
      this.getView().showMoreInfo(result.getMoreInfoArrayList());
      if (result.getMoreInfoArrayList().isEmpty()) {
        emptyVisible.set(true);
        contentVisible.set(false);
      } else {
        emptyVisible.set(false);
        contentVisible.set(true);
      }
    } else {
      emptyVisible.set(true);
      contentVisible.set(false);
    }
    this.setShowError(true);
    this.setIsLoading(false);
  }

  private void handleError(Throwable throwable) {
    this.emptyVisible.set(true);
    this.contentVisible.set(false);
    // Connection and unknown-host failures are replaced by a generic network error message; any
    // other throwable, including null, is passed on unchanged.
    if (throwable != null &&
            (throwable instanceof ConnectException ||
                    throwable instanceof UnknownHostException)) {
      this.getView().handleError(new Throwable(getString3(R.string.ncutils_network_error)));
    } else {
      this.getView().handleError(throwable);
    }
    this.setShowError(true);
    this.setIsLoading(false);
  }

  private void handleSubscription(io.reactivex.disposables.Disposable disposable) {
    // Runs when the inner fetch is subscribed. Loading clears when its result or error arrives.
    this.getCompositeDisposable().add(disposable);
    // Setting this as soon as the inner fetch subscribes stops refreshIfNeeded from starting a
    // second load while the first is still running.
    this.setShowError(true);
  }

  /**
   * Handles a failure of the outer step. Only the error and loading flags change here.
   */
  private void reportError(Throwable throwable) {
    this.getView().handleError(throwable);
    this.setShowError(true);
    this.setIsLoading(false);
  }
}
