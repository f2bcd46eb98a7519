/*
 * Shows dine-in tables in a wrapping flexbox grid and passes user actions to the interactor as Rx
 * streams. onFinishInflate binds the child views, sends swipe-to-refresh and table clicks into
 * relays, and sizes table cells from the list width once that width is measured. updateView
 * applies only the non-null fields of each DineInViewModel, so a partial model leaves the other
 * views as they are. Both paths share the adapter created during inflation, so calling updateView
 * before onFinishInflate would throw on the uninitialized lateinit adapter.
 */
package com.fenletor.pos.ribs.dine_in

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.ralvato.deviceextensions.Device
import com.ralvato.extensions.redraw
import com.fenletor.pos.R
import com.fenletor.pos.model.ITable
import com.fenletor.pos.ribs.dine_in.util.DineInViewModel
import com.fenletor.pos.ribs.dine_in.util.TablesAdapter
import io.reactivex.Observable

class DineInView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), DineInInteractor.DineInPresenter {

    //region Bind View(s)
    @BindView(R.id.recyclerView_pos_dineIn_tables)
    lateinit var tables: RecyclerView
    @BindView(R.id.textView_pos_dineIn_zone)
    lateinit var zone: AppCompatTextView
    @BindView(R.id.textView_pos_dineIn_sortBy)
    lateinit var sortBy: AppCompatTextView
    @BindView(R.id.swipeRefreshLayout_pos_dineIn_tables)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    @BindView(R.id.view_pos_dineIn_settings)
    lateinit var settings: View
    @BindView(R.id.group_pos_dineIn_loading)
    lateinit var loading: Group
    //endregion

    private lateinit var tablesAdapter: TablesAdapter

    //region Outbound Events
    enum class Event {
        /**
         * Instance is the only value pushed on refresh, because subscribers need only the fact
         * that a refresh happened.
         */
        Instance
    }

    // Table click
    private val tableClickEvent: Relay<ITable> =
        PublishRelay.create<ITable>().toSerialized()
    // hide() hands out a plain Observable so consumers cannot push events into the relay, and
    // toSerialized keeps accept calls from different threads in order.
    override fun tableClick(): Observable<ITable> = tableClickEvent.hide()

    // Swipe-to-refresh
    private val refreshEvent: Relay<Any> =
        PublishRelay.create<Any>().toSerialized()
    override fun refresh(): Observable<Any> = refreshEvent.hide()
    //endregion

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding must come first, because every lateinit view used below is read after this call.
        ButterKnife.bind(this)

        swipeRefreshLayout.setOnRefreshListener { refreshEvent.accept(Event.Instance) }

        tables.layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            alignItems = AlignItems.FLEX_START
        }
        tables.setHasFixedSize(false)
        tablesAdapter =
            TablesAdapter(
                this,
                object: TablesAdapter.Listener {
                    override fun onTableClicked(table: ITable) {
                        tableClickEvent.accept(table)
                    }
                }
            )
        // The Device sizing is skipped in the layout editor preview, but the adapter is still
        // attached below.
        if (!isInEditMode) {
            // Tables per row depend on screen size and orientation
            val isSmallScreen = Device.getSmallestWidth() < 480f
            // A smallest width of 600 gives 6 regular and 4 seated tables per row in portrait and
            // 10 and 6 in landscape, while anything under 480 gives 4 and 2 in either orientation.
            val (maxTablesPerRow, maxSeatedTablesPerRow) =
                if (!isSmallScreen) {
                    if (Device.isPortrait()) 6 to 4
                    else 10 to 6
                }
                else 4 to 2
            // Size tables to fit the list width once it is known
            tables.doOnPreDraw { recyclerView ->
                if (recyclerView.width == 0) {
                    // A width of 0 means the list has not been laid out yet, so sizing waits for
                    // the first layout change and then removes the listener so the sizes are
                    // computed only once.
                    recyclerView.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                        override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            v.removeOnLayoutChangeListener(this)
                            // Each cell gets an equal share of the width after a margin is taken
                            // off both sides of every cell; for example, a width of 1080 with a
                            // margin of 10 and 6 per row gives (1080 - 120) / 6 = 160, and integer
                            // division drops any remainder.
                            tablesAdapter.tableSize = (tables.width - tablesAdapter.margin * 2 * maxTablesPerRow) / maxTablesPerRow
                            tablesAdapter.seatedTableWidth = (tables.width - tablesAdapter.margin * 2 * maxSeatedTablesPerRow) / maxSeatedTablesPerRow
                            // The list is redrawn here so items already laid out pick up the new
                            // sizes, whereas the else branch sets the sizes before this draw and
                            // does not redraw.
                            tables.redraw()
                        }
                    })
                } else {
                    tablesAdapter.tableSize = (tables.width - tablesAdapter.margin * 2 * maxTablesPerRow) / maxTablesPerRow
                    tablesAdapter.seatedTableWidth = (tables.width - tablesAdapter.margin * 2 * maxSeatedTablesPerRow) / maxSeatedTablesPerRow
                }
            }
        }
        tables.adapter = tablesAdapter
        // Removing the item animator turns off change animations when diff updates are dispatched.
        tables.itemAnimator = null
    }

    override fun updateView(viewModel: DineInViewModel) {
        viewModel.initialValue?.apply {
            tablesAdapter.timeFormatter = timeFormatter
        }

        viewModel.tablesData?.apply {
            // The data source is replaced before the diff is dispatched, so the adapter reads the
            // new rows when notified, and without a diff every item is rebound.
            tablesAdapter.dataSource = dataSource
            if (diffResult != null) {
                diffResult.dispatchUpdatesTo(tablesAdapter)
            } else {
                tablesAdapter.notifyDataSetChanged()
            }
        }

        viewModel.zone?.apply { zone.text = this }
        // The when expression must cover every Sorting value, so adding a new sort option requires
        // a new label branch.
        viewModel.sorting?.apply { sortBy.text = when(this) {
            DineInInteractor.Sorting.TableNo -> context.getString(R.string.pos_dineIn_sortBy_tableNo)
            DineInInteractor.Sorting.StartTimeOldest -> context.getString(R.string.pos_dineIn_sortBy_startTime_oldest)
            DineInInteractor.Sorting.StartTimeNewest -> context.getString(R.string.pos_dineIn_sortBy_startTime_newest)
        }}
        viewModel.isLoading?.apply { loading.visibility = if (this) View.VISIBLE else View.GONE }
        viewModel.isRefreshing?.apply { swipeRefreshLayout.isRefreshing = this }
    }

    //region Bind View to Events
    override fun settingsClicked(): Observable<Any> = RxView.clicks(settings)
    //endregion
}
