/*
 * Shows the signed-in user's orders as a table that is built in code rather than from a layout.
 * When the activity is created, the fragment builds a view model over a repository backed by the
 * app database. It asks for the orders of the stored user id, or offers a dialog that leads to
 * login when no user is stored. It then observes the orders stream: progress shows the spinner, an
 * empty success offers a way back home, a non-empty success rebuilds the table through
 * updateTable, and failure only hides the spinner. The binding is set in onCreateView and must
 * exist before onActivityCreated or updateTable touches it.
 */
package com.quaberel.features.homescreen.order

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TableRow.LayoutParams
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quaberel.R
import com.quaberel.data.Repository
import com.quaberel.data.database.QuaberelDatabase
import com.quaberel.data.network.DataWrapper
import com.quaberel.data.network.model.orderlisting.ItemOrder
import com.quaberel.databinding.FragmentOrderListingBinding
import com.quaberel.features.auth.login.LoginActivity
import com.quaberel.features.homescreen.MainActivity
import com.quaberel.features.homescreen.order.detail.OrderDetailActivity
import com.quaberel.utils.UtilPref
import com.quaberel.utils.convertDpToPixel
import com.quaberel.utils.factory.ViewModelFactory
import com.quaberel.utils.showDialog
import com.example.awesomedialog.AwesomeDialog
import com.google.gson.Gson

class OrderListingFragment : Fragment() {


    /**
     * Backing field for the view binding, null until onCreateView runs; nothing in this class sets
     * it back to null.
     */
    private var _binding: FragmentOrderListingBinding? = null
    /**
     * Non-null accessor that throws a NullPointerException if read while _binding is null, for
     * example before onCreateView.
     */
    internal val binding get() = _binding!!
    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: OrderListingViewModel


    companion object {

        fun newInstance(): OrderListingFragment {
            return OrderListingFragment()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOrderListingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Scoped to this fragment, so a provider call for the same owner returns the stored view
        // model, and the factory runs only when none exists yet.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelFactory(
                    Repository(requireContext(), QuaberelDatabase.getInstance(requireContext()).dao)
                )
            ).get(
                OrderListingViewModel::class.java
            )

        // The elvis branch runs whenever the whole let expression is null: when no user info is
        // stored, or if getOrders(id) itself returned null. If context is null as well, no dialog
        // is shown.
        UtilPref.getUserInfo(requireContext())?.let {
            viewModel.getOrders(it.id)
        } ?: context
            ?.showDialog(title = "Login Required!",
                body = "Login to Proceed",
                positiveTitle = "Let's go",
                icon = R.drawable.icon_error,
                position = AwesomeDialog.POSITIONS.CENTER,
                onPositive = {
                    Intent(requireContext(), LoginActivity::class.java)
                        .apply {
                            // Tells LoginActivity to continue to the main activity once login
                            // completes.
                            putExtra(LoginActivity.ARGS_WHERE_TO_GO, LoginActivity.Companion.DESTINATION.MAIN_ACTIVITY)
                            startActivity(this)
                        }
                })


        // Observed with viewLifecycleOwner, so emissions reach this observer only while the
        // fragment's view is alive and the binding is set.
        viewModel.getOrders().observe(viewLifecycleOwner, Observer {
            when (it) {
                is DataWrapper.Progress -> {
                    binding.progressbar.visibility = View.VISIBLE
                }
                is DataWrapper.Success -> {
                    binding.progressbar.visibility = View.GONE

                    // For an empty result the table is left as it was. The dialog's action calls
                    // setHomeFragment only when the host is a MainActivity; otherwise the safe
                    // cast yields null and nothing is called.
                    if (it.data.isEmpty())
                        context?.showDialog(
                            body = "No Orders Found",
                            positiveTitle = "Continue Shopping",
                            icon = R.drawable.icon_error,
                            onPositive = {
                                (context as? MainActivity)?.setHomeFragment()
                            })
                    else
                        updateTable(it.data)
                }
                is DataWrapper.Failure -> {
                    // Failure shows no message and leaves any rows from an earlier success in
                    // place.
                    binding.progressbar.visibility = View.GONE
                }

            }
        })

    }


    /**
     * Rebuilds orderTable with one header row and one row per distinct orderId. Rows are
     * clickable. distinctBy keeps the first item of each id in input order, and groupBy keeps keys
     * in first-appearance order, so counts[i] is the number of line items of orders[i]. For
     * example, ids [7, 7, 9] give orders [first 7, 9] and counts [2, 1]. The name, quantity and
     * total cells come from that first item only.
     */
    @SuppressLint("SetTextI18n")
    internal fun updateTable(orderItems: List<ItemOrder>) {
        // Row number, pre-incremented so rows start at 1; it also indexes counts as index - 1.
        var index = 0
        val orders = orderItems.distinctBy { it.orderId }
        val counts = orderItems.groupBy { it.orderId }.values.map {
            it.size
        }

        // Clearing first makes a repeated success emission replace the rows instead of appending
        // to them.
        binding.orderTable.removeAllViews()
        val tr_head = TableRow(context)

        // 16dp and 5dp converted to pixels for the current display.
        val paddingPx = convertDpToPixel(16.0, requireContext()).toInt()
        // Data cells use the smaller horizontal padding. maxWidth caps the name and total cells at
        // 100dp in pixels.
        val smallPaddingPx = convertDpToPixel(5.0, requireContext()).toInt()
        val maxWidth = convertDpToPixel(100.0, requireContext()).toInt()

        val label_sn = TextView(context)
        // Cell weights across a row are 0.5 : 1 : 4 : 0.5 : 0.5 : 1, so the name column takes
        // 4/7.5 of the row's leftover width. Data cells repeat the same weights so their columns
        // line up with the header.
        label_sn.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            0.5f
        )
        label_sn.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_sn.setTextSize(12f)
        label_sn.gravity = Gravity.CENTER
        label_sn.setTypeface(null, Typeface.BOLD)
        label_sn.maxLines = 1
        label_sn.text = "S.n"
        label_sn.setBackgroundResource(R.drawable.border)

        val label_id = TextView(context)
        label_id.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        label_id.setTypeface(null, Typeface.BOLD)
        label_id.setTextSize(12f)
        label_id.gravity = Gravity.CENTER
        label_id.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_id.text = "Order ID"
        label_id.setBackgroundResource(R.drawable.border)


        val label_product = TextView(context)
        label_product.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            4f
        )
        label_product.setTextSize(12f)
        label_product.gravity = Gravity.CENTER
        label_product.setTypeface(null, Typeface.BOLD)
        label_product.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_product.text = "Name"
        label_product.setBackgroundResource(R.drawable.border)

        val label_count = TextView(context)
        label_count.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            0.5f
        )
        label_count.setTextSize(12f)
        label_count.gravity = Gravity.CENTER
        label_count.setTypeface(null, Typeface.BOLD)
        label_count.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_count.text = "Items"
        label_count.setBackgroundResource(R.drawable.border)


        val label_quantity = TextView(context)
        label_quantity.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            0.5f
        )
        label_quantity.setTextSize(12f)
        label_quantity.gravity = Gravity.CENTER
        label_quantity.setTypeface(null, Typeface.BOLD)
        label_quantity.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_quantity.text = "Quantity"
        label_quantity.setBackgroundResource(R.drawable.border)


        val label_total = TextView(context)
        label_total.layoutParams = LayoutParams(
            TableLayout.LayoutParams.WRAP_CONTENT,
            TableLayout.LayoutParams.MATCH_PARENT,
            1f
        )
        label_total.setTextSize(12f)
        label_total.setTypeface(null, Typeface.BOLD)
        label_total.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        label_total.gravity = Gravity.CENTER
        label_total.text = "Total"
        label_total.setBackgroundResource(R.drawable.border)

        // The header order set here is the column order the data rows must follow.
        tr_head.addView(label_sn)
        tr_head.addView(label_id)
        tr_head.addView(label_product)
        tr_head.addView(label_count)
        tr_head.addView(label_quantity)
        tr_head.addView(label_total)
        binding.orderTable.addView(tr_head)

        // After the previous addView, tr_head's parent is orderTable, so this removes it again.
        // The next addView puts it back, leaving the header as the table's only child before any
        // data rows are added.
        if (tr_head.parent != null) {
            (tr_head.parent as ViewGroup).removeView(tr_head)
        }

        binding.orderTable.addView(tr_head)


        orders.forEach {
            val tr = TableRow(context)

            /* Create a TextView to be the row-content. */
            val tv_sn = TextView(context)
            tv_sn.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                0.5f
            )
            // First use of the counter for this row, so the first order shows 1.
            tv_sn.text = (++index).toString()
            tv_sn.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_sn.setTextSize(12f)
            tv_sn.setHorizontallyScrolling(true)
            tv_sn.setBackgroundResource(R.drawable.border)
            tv_sn.maxLines = 1
            tv_sn.gravity = Gravity.CENTER
            tv_sn.setHorizontallyScrolling(true)
            // A marquee only scrolls when the view is single-line and selected, which is why
            // isSingleLine and isSelected are set below. A repeat limit of -1 scrolls
            // indefinitely.
            tv_sn.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_sn.marqueeRepeatLimit = -1;
            tv_sn.isSingleLine = true;
            tv_sn.isSelected = true;

            val tv_id = TextView(context)
            tv_id.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                1f
            )
            tv_id.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_id.maxLines = 1
            tv_id.setTextSize(12f)
            tv_id.setBackgroundResource(R.drawable.border)
            tv_id.maxLines = 1
            tv_id.gravity = Gravity.CENTER
            tv_id.setHorizontallyScrolling(true)
            tv_id.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_id.marqueeRepeatLimit = -1;
            tv_id.isSingleLine = true;
            tv_id.isSelected = true;
            // Shows the shared id of the order's line items.
            tv_id.text = it.orderId.toString()

            val tv_product = TextView(context)
            tv_product.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                4f
            )
            tv_product.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_product.setTextSize(12f)
            // Names wider than maxWidth stay on one line and scroll as a marquee instead of
            // widening the column.
            tv_product.maxWidth = maxWidth
            tv_product.setBackgroundResource(R.drawable.border)
            tv_product.maxLines = 1
            tv_product.gravity = Gravity.CENTER
            tv_product.setHorizontallyScrolling(true)
            tv_product.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_product.marqueeRepeatLimit = -1;
            tv_product.isSingleLine = true;
            tv_product.isSelected = true;
            // Name of the first line item of this order; other items of the same order are not
            // shown here.
            tv_product.text = it.name.toString()

            val tv_count = TextView(context)
            tv_count.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                0.5f
            )
            tv_count.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_count.setTextSize(12f)
            tv_count.setBackgroundResource(R.drawable.border)
            tv_count.gravity = Gravity.CENTER
            tv_count.setHorizontallyScrolling(true)
            tv_count.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_count.marqueeRepeatLimit = -1;
            tv_count.isSingleLine = true;
            tv_count.isSelected = true;
            // index was already incremented for this row, so index - 1 is this order's position in
            // both orders and counts.
            tv_count.text = counts[index - 1].toString()

            val tv_quantity = TextView(context)
            tv_quantity.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                0.5f
            )
            tv_quantity.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_quantity.setTextSize(12f)
            tv_quantity.setBackgroundResource(R.drawable.border)
            tv_quantity.gravity = Gravity.CENTER
            tv_quantity.setHorizontallyScrolling(true)
            tv_quantity.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_quantity.marqueeRepeatLimit = -1;
            tv_quantity.isSingleLine = true;
            tv_quantity.isSelected = true;
            // Quantity of the first line item only, not a sum over the order.
            tv_quantity.text = it.quantity.toString()

            val tv_total = TextView(context)
            tv_total.layoutParams = LayoutParams(
                TableLayout.LayoutParams.WRAP_CONTENT,
                TableLayout.LayoutParams.MATCH_PARENT,
                1f
            )
            tv_total.setPadding(smallPaddingPx, paddingPx, smallPaddingPx, paddingPx)
            tv_total.setTextSize(12f)
            tv_total.setBackgroundResource(R.drawable.border)
            tv_total.maxLines = 1
            tv_total.gravity = Gravity.CENTER
            tv_total.setHorizontallyScrolling(true)
            tv_total.ellipsize = TextUtils.TruncateAt.MARQUEE;
            tv_total.marqueeRepeatLimit = -1;
            tv_total.isSingleLine = true;
            tv_total.maxWidth = maxWidth
            tv_total.isSelected = true;
            // Total of the first line item as stored on it; no sum is computed here.
            tv_total.text = it.total.toString()


            /* Add TextView to the new TableRow. */
            tr.addView(tv_sn)
            // Cells are added in the same order as the header labels.
            tr.addView(tv_id)
            tr.addView(tv_product)
            tr.addView(tv_count)
            tr.addView(tv_quantity)
            tr.addView(tv_total)

            /* Add row to TableLayout. */
            binding.orderTable.addView(tr)

            // Filters orderItems, not the deduplicated orders, so the detail screen receives every
            // line item matching the order id, serialized as a JSON list under "args_orders".
            tr.setOnClickListener { _ ->
                Intent(requireContext(), OrderDetailActivity::class.java).apply {
                    putExtra(
                        "args_orders",
                        Gson().toJson(orderItems.filter { filter -> filter.orderId == it.orderId })
                    )
                    // Inside apply, this is the Intent. The it used in the filter above is still
                    // the forEach order, because the click lambda names its view parameter _.
                    startActivity(this)
                }
            }
        }

    }

}
