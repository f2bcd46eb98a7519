/*
 * Builds an OrderInteractor by hand for tests, assigning its nine dependency fields directly from
 * the arguments instead of through providers and the members injector. Unlike
 * OrderInteractor_MembersInjector.injectMembers, it sets no presenter, so that field keeps
 * whatever OrderInteractor's constructor leaves in it.
 */
package com.fenletor.pos.ribs.order;

import android.content.Context;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.fenletor.pos.core.ObjectMapper;
import com.fenletor.pos.core.POSRepository;
import com.fenletor.pos.core.SocketIO;

public class TestOrderInteractor  {

    /**
     * The private constructor means the class is only used through its static create method.
     */
    private TestOrderInteractor() {}

    /**
     * Arguments are stored without checks, so nulls pass through; till and loggedInStaffId are
     * both Strings, so their order must be kept.
     */
    public static OrderInteractor create(final OrderInteractor.Listener listener, final Context context, final OrderInteractor.OrderType orderType, final SocketIO socketIO, final String till, final String loggedInStaffId, final POSRepository posRepository, final ObjectMapper objectMapper, final BehaviorRelay<Boolean> discardable) {
        OrderInteractor instance = new OrderInteractor();
        instance.listener = listener;
        instance.context = context;
        instance.orderType = orderType;
        instance.socketIO = socketIO;
        instance.till = till;
        instance.loggedInStaffId = loggedInStaffId;
        instance.posRepository = posRepository;
        instance.objectMapper = objectMapper;
        instance.discardable = discardable;
        return instance;
    }
}
