/*
 * Tells DiffUtil how two snapshots of the tables list relate. Two entries count as the same item
 * when their runtime classes match and separators share text, tables share a name, or otherwise
 * their toString output is equal. Contents count as unchanged only when toString output matches,
 * so a change is detected only if toString reflects it.
 */
package com.fenletor.pos.ribs.dine_in.util

import androidx.recyclerview.widget.DiffUtil
import com.fenletor.pos.model.ITable

class TablesDiffCallback<T>(private val old: Array<T>, private val new: Array<T>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return old.size
    }

    override fun getNewListSize(): Int {
        return new.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o = old[oldItemPosition]
        val n = new[newItemPosition]

        // A null element throws here through !!. Since classes are compared first, a Table and a
        // SeatedTable with the same name are treated as different items.
        return if (o!!::class != n!!::class)
                false
            else if (o is DineInViewModel.TableSeparator && n is DineInViewModel.TableSeparator)
                o.text == n.text
            else if (o is ITable && n is ITable)
                o.name == n.name
            else
                o.toString() == n.toString()
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val o = old[oldItemPosition]
        val n = new[newItemPosition]

        return o.toString() == n.toString()
    }
}
