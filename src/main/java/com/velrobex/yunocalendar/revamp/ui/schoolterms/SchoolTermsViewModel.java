/*
 * View model for the school terms screen, with no state or actions of its own and Object as its
 * view type. The constructor only sets the base class's flags: no error shown, and loading on.
 */
package com.velrobex.yunocalendar.revamp.ui.schoolterms;

import com.velrobex.yunocalendar.revamp.binding.scheduler.SchedulerProvider;
import com.velrobex.yunocalendar.revamp.data.AppDataSource;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

public class SchoolTermsViewModel extends BaseViewModel<Object> {
    public SchoolTermsViewModel(AppDataSource repository, SchedulerProvider schedulerProvider) {
        super(repository, schedulerProvider);
        setShowError(false);
        setIsLoading(true);
    }
}
