/*
 * Feeds a RecyclerView laid out by FlexboxLayoutManager from one array that mixes plain tables,
 * seated tables and separator captions. getItemViewType maps each entry's runtime type to an enum
 * ordinal, onCreateViewHolder inflates and sizes a layout for that ordinal, and onBindViewHolder
 * fills the row and routes its clicks to the Listener. Sizes, margins and status labels are read
 * from resources into the adapter's fields by its init block. timeFormatter has no default and
 * must be assigned before any seated row is bound.
 */
package com.fenletor.pos.ribs.dine_in.util

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.flexbox.FlexboxLayoutManager
import com.fenletor.pos.R
import com.fenletor.pos.getColorFromAttr
import com.fenletor.pos.model.ITable
import com.fenletor.pos.model.SeatedTable
import com.fenletor.pos.model.Table
import org.threeten.bp.format.DateTimeFormatter

class TablesAdapter(view: View, private val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ViewHolderData

    interface Listener {
        fun onTableClicked(table: ITable)
    }

    /**
     * Theme colors are resolved once, from the context of the view passed in, and are not re-read
     * afterwards.
     */
    private val dineInTableSeatedColor: Int = view.context.getColorFromAttr(R.attr.dineInTableSeated)
    private val dineInTableOperatingColor: Int = view.context.getColorFromAttr(R.attr.dineInTableOperating)
    private val dineInTableCheckedOutColor: Int = view.context.getColorFromAttr(R.attr.dineInTableCheckedOut)

    /**
     * Assigning a new array triggers no notification, so the list is redrawn only when the adapter
     * is told of the change separately. Each entry must be a Table, SeatedTable or
     * DineInViewModel.TableSeparator, otherwise getItemViewType throws.
     */
    var dataSource: Array<ViewHolderData> = arrayOf()

    override fun getItemCount(): Int {
        return dataSource.size
    }

    private enum class ViewHolder {
        Table,
        SeatedTable,
        Separator
    }

    /**
     * The ordinal returned here is the viewType onCreateViewHolder compares against; for example a
     * SeatedTable entry yields 1 and gets a seated-table holder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (dataSource[position]) {
            is Table -> ViewHolder.Table
            is SeatedTable -> ViewHolder.SeatedTable
            is DineInViewModel.TableSeparator -> ViewHolder.Separator
            else -> throw IllegalArgumentException()
        }.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewHolder.Table.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_dinein_table, parent, false).also {
                // Plain tables are square, tableSize by tableSize, with the same margin on all
                // four sides.
                it.layoutParams = FlexboxLayoutManager.LayoutParams(tableSize, tableSize).also {
                    it.setMargins(margin, margin, margin, margin)
                }
            }
            TableViewHolder(view)
        } else if (viewType == ViewHolder.SeatedTable.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_dinein_seatedtable, parent, false).also {
                it.layoutParams = FlexboxLayoutManager.LayoutParams(seatedTableWidth, seatedTableHeight).also {
                    it.setMargins(margin, margin, margin, margin)
                }
            }
            // The background color is changed per item, so it must not be shared between views
            SeatedTableViewHolder(view).also { it.no.background.mutate() }
        } else if (viewType == ViewHolder.Separator.ordinal) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.viewholder_dinein_tableseparator, parent, false).also {
                it.layoutParams = FlexboxLayoutManager.LayoutParams(FlexboxLayoutManager.LayoutParams.MATCH_PARENT, tableSeparatorHeight).also {
                    // MATCH_PARENT width plus isWrapBefore makes the separator start a new flex
                    // line and fill it, so the tables after it begin on the following line.
                    it.isWrapBefore = true
                }
            }
            SeparatorViewHolder(view)
        } else
            throw IllegalArgumentException()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TableViewHolder) {
            val table = getTable(position)
            holder.textView.text = table.name
            // The listener is replaced on every bind, so a recycled view reports the table it
            // currently shows.
            holder.itemView.setOnClickListener { listener.onTableClicked(table) }
        } else if (holder is SeatedTableViewHolder) {
            val seatedTable = getSeatedTable(position)
            holder.no.text = seatedTable.name
            (holder.no.background as ColorDrawable).setColor(
                    when (seatedTable.status) {
                        ITable.Status.InUse -> dineInTableOperatingColor
                        ITable.Status.CheckOut -> dineInTableCheckedOutColor
                        else -> dineInTableSeatedColor
                    }
            )
            holder.ppl.text = seatedTable.pax.toString()
            // timeFormatter is lateinit, so binding a seated row before it is assigned throws
            // UninitializedPropertyAccessException.
            holder.time.text = seatedTable.startTime.format(timeFormatter)
            // This when has no else branch; it compiles only because it lists all five statuses.
            holder.remark.text =
                    when (seatedTable.status) {
                        ITable.Status.InUse -> inUseString
                        ITable.Status.CheckOut -> checkOutString
                        ITable.Status.Ready -> readyString
                        ITable.Status.Ordered -> orderedString
                        ITable.Status.CheckedOut -> checkedOutString
                    }
            holder.itemView.setOnClickListener { listener.onTableClicked(seatedTable) }
        } else if (holder is SeparatorViewHolder) {
            val tableSeparator = getTableSeparator(position)
            holder.textView.text = tableSeparator.text
        }
    }

    /**
     * Each getter casts blindly; the holder type chosen through getItemViewType guarantees the
     * entry at this position has the matching class.
     */
    private fun getTable(position: Int): Table {
        return dataSource[position] as Table
    }

    private fun getSeatedTable(position: Int): SeatedTable {
        return dataSource[position] as SeatedTable
    }

    private fun getTableSeparator(position: Int): DineInViewModel.TableSeparator {
        return dataSource[position] as DineInViewModel.TableSeparator
    }

    class TableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.textView_dineIn_tableViewHolder)
        lateinit var textView: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    class SeatedTableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.textView_dineIn_seatedTableViewHolder_no)
        lateinit var no: AppCompatTextView

        @BindView(R.id.imageView_dineIn_seatedTableViewHolder_ppl)
        lateinit var pplIcon: AppCompatImageView

        @BindView(R.id.textView_dineIn_seatedTableViewHolder_ppl)
        lateinit var ppl: AppCompatTextView

        @BindView(R.id.textView_dineIn_seatedTableViewHolder_time)
        lateinit var time: AppCompatTextView

        @BindView(R.id.textView_dineIn_seatedTableViewHolder_remark)
        lateinit var remark: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    class SeparatorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R.id.textView_dineIn_tableSeparatorViewHolder)
        lateinit var textView: AppCompatTextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    @BindDimen(R.dimen.pos_dineIn_table_height) @JvmField var tableSize = -1
    @BindDimen(R.dimen.pos_dineIn_seatedTable_width) @JvmField var seatedTableWidth = -1
    @BindDimen(R.dimen.pos_dineIn_seatedTable_height) @JvmField var seatedTableHeight = -1
    @BindDimen(R.dimen.pos_dineIn_tableSeparator_height) @JvmField var tableSeparatorHeight = -1
    @BindDimen(R.dimen.pos_dineIn_tables_divider) @JvmField var margin = -1
    @BindString(R.string.pos_table_inUse) lateinit var inUseString: String
    @BindString(R.string.pos_table_checkOut) lateinit var checkOutString: String
    @BindString(R.string.pos_table_ready) lateinit var readyString: String
    @BindString(R.string.pos_table_ordered) lateinit var orderedString: String
    @BindString(R.string.pos_table_checkedOut) lateinit var checkedOutString: String
    lateinit var timeFormatter: DateTimeFormatter

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block must stay
     * below the fields above; placed earlier, their -1 and lateinit defaults would follow the bind
     * and undo it.
     */
    init {
        ButterKnife.bind(this, view)
    }
}
