/*
 * Shows a habit's reminder list under an on/off switch and routes every user action through view
 * models instead of changing data itself. Stored reminders arrive from the parent-scoped
 * newHabitViewModel, set the switch, and go to habitRemindersViewModel, whose built rows come back
 * through items into the adapter. Clicks, the add action and switch changes become events on
 * habitRemindersViewModel, and observers turn those into store, delete or navigation calls on
 * newHabitViewModel. Times chosen in the time picker return through the activity-shared timeState
 * and are added or updated. Turning the switch on without notification permission raises
 * closeEventData, which opens a permission dialog whose outcome is fed back through toggleEvent.
 */
package com.brivirel.productive.ui.screens.new_habit.reminder

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.Transition.TransitionListener
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.viewBinding
import colors.blendColors
import colors.themeColor
import com.brivirel.productive.R
import com.brivirel.productive.data.model.ValidId
import com.brivirel.productive.data.model.entity.HabitReminderEntity
import com.brivirel.productive.databinding.FragmentHabitRemindersBinding
import com.brivirel.productive.ui.screens.base.BaseFragment
import com.brivirel.productive.ui.screens.new_habit.ActionHabitEditorToTimePicker
import com.brivirel.productive.ui.screens.new_habit.ShowSection
import com.brivirel.productive.ui.screens.time_picker.HabitReminderTimeModel
import com.brivirel.productive.ui.screens.time_picker.TimeModel
import app.habits.dates.DateLabelFormatter
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.SelectableAdapter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.permission.NotificationsStatus
import app.permission.PermissionRequester
import app.permission.NotificationsPermissionDialog as PermissionsDialogFactory
import ui.button.tint.ButtonTintHelper
import app.viewmodel.NewHabitViewModel
import app.viewmodel.HabitRemindersLockedCoroutine
import app.viewmodel.AddHabitReminderCoroutine
import app.viewmodel.habitItemClick
import app.viewmodel.habitItemButtonClick
import app.viewmodel.ReminderSetupViewModel
import app.viewmodel.TimePickerViewModel

/**
 * Serves as the adapter's item listener, its button listener and the switch listener, so all three
 * kinds of input reach the same view models.
 */
class HabitRemindersFragment :
    BaseFragment(R.layout.fragment_habit_reminders),
    FlexibleAdapter.OnItemClickListener,
    HabitReminderAdapter.ItemButtonClickListener,
    CompoundButton.OnCheckedChangeListener {

    /**
     * Binds to requireView(), so reading the binding while the fragment has no view throws.
     */
    private val binding: FragmentHabitRemindersBinding by viewBinding({ fragment: Fragment ->
        FragmentHabitRemindersBinding.bind(fragment.requireView())
    })

    private val habitRemindersViewModel: ReminderSetupViewModel by viewModel(named("habitRemindersViewModel"))

    /**
     * Set in onViewCreated; click handlers and posted updates reach it through safe calls, so they
     * do nothing while it is null.
     */
    private var itemsAdapter: HabitReminderAdapter? = null
    /**
     * Scoped to the parent fragment's store, so this fragment and its parent share one instance;
     * with no parent fragment the cast throws.
     */
    private val newHabitViewModel: NewHabitViewModel by viewModel(
        qualifier = named("newHabitViewModel"),
        ownerProducer = { parentFragment as ViewModelStoreOwner }
    )
    /**
     * Activity-scoped through sharedViewModel, so a different destination, such as the time
     * picker, can post a time that this fragment observes.
     */
    private val timePickerCallbackViewModel: TimePickerViewModel by sharedViewModel(
        qualifier = named("timePickerCallbackViewModel")
    )
    private val recolor: ButtonTintHelper by inject()
    private val localDateFormatting: DateLabelFormatter by inject()

    /**
     * One listener reused for every switch animation: checkedChanged adds it to each new
     * transition, and it removes itself when that transition ends.
     */
    private val remindersSwitchTransitionListener = object : TransitionListener {

        override fun onTransitionStart(transition: Transition) {}

        override fun onTransitionEnd(transition: Transition) {
            // Raised only after the animated layout change finishes, not when the switch is
            // toggled.
            newHabitViewModel.showSectionEvent.setValue(ShowSection.REMINDERS)
            transition.removeListener(this)
        }

        override fun onTransitionCancel(transition: Transition) {}
        override fun onTransitionPause(transition: Transition) {}
        override fun onTransitionResume(transition: Transition) {}
    }

    private val permissionsStatus: NotificationsStatus by inject(
        qualifier = named("KOIN_NOTIFICATIONS_STATUS")
    )
    /**
     * The handler and the dialog factory both receive this fragment; requestPermissions reads the
     * handler's fragment activity for rationale checks and the factory's fragment context for the
     * dialog builder.
     */
    private val permissionsHandler: PermissionRequester by inject(
        qualifier = named("KOIN_NOTIFICATIONS_HANDLER")
    ) { parametersOf(this) }
    private val permissionsDialogFactory: PermissionsDialogFactory by inject(
        qualifier = named("KOIN_NOTIFICATIONS_DIALOG")
    ) { parametersOf(this) }

    /**
     * Kept so that a new request or view destruction can cancel the open dialog, keeping at most
     * one on screen.
     */
    private var permissionDialog: AlertDialog? = null

    companion object {
        val REQUEST_TAG = "HabitRemindersFragment"
    }

    /**
     * Visibility and animation run first. Turning on while reminderSettings is disabled asks for
     * enabling. Otherwise the new state is forwarded, so turning off is kept while disabled too.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Passing true animates a user toggle, unlike the non-animated refresh in onDataUpdated.
        checkedChanged(isChecked, true)

        val viewModel = habitRemindersViewModel
        val isGranted = viewModel.notificationsStatus.isGranted

        when {
            // The habit's enabled flag is not written here; the permission dialog sets it later
            // from the request result.
            isChecked && !isGranted -> viewModel.closeEventData.value = Unit
            else -> viewModel.toggleEvent.value = isChecked
        }
    }

    override fun onDestroyView() {
        // The dialog's buttons use viewLifecycleOwner, which throws once the view is gone, so the
        // dialog is closed before the view is destroyed.
        permissionDialog?.cancel()
        permissionDialog = null
        super.onDestroyView()
    }

    override fun onItemButtonClick(view: View, position: Int): Boolean {
        val adapter = itemsAdapter
        val viewModel = habitRemindersViewModel
        // With no adapter this gives null, and the item is passed on to the view model as is; a
        // row of another item type makes the cast throw.
        val item = adapter?.getItem(position) as ReminderItemAdapter<*>?
        viewModel.launch {
            viewModel.habitItemButtonClick(item)
        }
        return true
    }

    override fun onItemClick(view: View, position: Int): Boolean {
        val adapter = itemsAdapter
        val viewModel = habitRemindersViewModel
        val item = adapter?.getItem(position) as ReminderItemAdapter<*>?
        viewModel.launch {
            viewModel.habitItemClick(item)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // Re-syncs the switch with notification permission on every start, such as coming back
        // from system settings: it goes off when notifications are off, and only the stored
        // reminders (onDataUpdated) or the user turn it on. The listener is already attached, so
        // an actual change runs onCheckedChanged.
        binding.enabledSwitch.setChecked(binding.enabledSwitch.isChecked && permissionsStatus.isGranted)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before onStart runs, so onStart's re-sync reaches onCheckedChanged;
        // onDataUpdated detaches it around its own programmatic changes.
        binding.enabledSwitch.setOnCheckedChangeListener(this)
        binding.titleText.setOnClickListener {
            val viewModel = habitRemindersViewModel
            viewModel.launch {
                // Tapping the title text is the add-reminder action.
                AddHabitReminderCoroutine(viewModel)()
            }
        }
        val adapter = HabitReminderAdapter(this, recolor, localDateFormatting)
        // SINGLE mode lets at most one reminder row be selected at a time.
        adapter.setMode(SelectableAdapter.Mode.SINGLE)
        adapter.itemButtonListener = this
        itemsAdapter = adapter
        with(binding.remindersList) {
            layoutManager = LinearLayoutManager(requireContext())
            setAdapter(itemsAdapter)
            itemAnimator = DefaultItemAnimator()
            // Expanding at start-up with auto-collapse off keeps every expandable row open, and
            // all headers are shown from the first layout.
            itemsAdapter?.run {
                expandItemsAtStartUp()
                setAutoCollapseOnExpand(false)
                showAllHeaders()
            }
        }

        // Stored reminders flow in here; onDataUpdated hands them to updateItems, and the built
        // rows return through items below.
        newHabitViewModel.remindersLiveData.observe(viewLifecycleOwner) {
            onDataUpdated(it)
        }

        newHabitViewModel.countLiveData.observe(viewLifecycleOwner) {
            onTintColorChanged(it)
        }

        habitRemindersViewModel.items.observe(viewLifecycleOwner) {
            onRemindersList(it)
        }


        habitRemindersViewModel.timePickerEvent.observe(viewLifecycleOwner) {
            navigateToTimePicker(it)
        }


        // A reminder id from this event is removed from the habit.
        habitRemindersViewModel.reminderIdEvent.observe(viewLifecycleOwner) {
            onReminderIdReceived(it)
        }

        // Written by both the switch and the permission result; each value becomes the habit's
        // enabled flag.
        habitRemindersViewModel.toggleEvent.observe(viewLifecycleOwner) {
            onRemindersEnabledChanged(it)
        }

        val viewModel = habitRemindersViewModel
        // Reminders are locked while the reminders subscription hook says so.
        val lockedState = liveData { HabitRemindersLockedCoroutine(viewModel)(this) }

        // true marks the adapter locked and redraws every row with that flag.
        lockedState.observe(viewLifecycleOwner) {
            onItemsEnabledChanged(it)
        }

        habitRemindersViewModel.closeEventData.observe(viewLifecycleOwner) {
            onRequestPermissionsSignal()
        }

        // Times picked in the time picker arrive here and are applied by updateTime.
        timePickerCallbackViewModel.timeState.observe(viewLifecycleOwner) {
            updateTime(it)
        }
    }

    private fun onDataUpdated(reminders: List<HabitReminderEntity>) {
        // Detaching the listener keeps this programmatic change from counting as a user toggle,
        // which would animate and raise toggleEvent or the permission dialog.
        binding.enabledSwitch.setOnCheckedChangeListener(null)

        // An empty list leaves the switch as it is; otherwise it is on when any reminder is
        // enabled, so [off, on] gives on and [off, off] gives off.
        if (reminders.isNotEmpty()) {
            binding.enabledSwitch.setChecked(
                reminders.any { it.enabled }
            )
        }

        // Visibility follows the switch without a transition, because this is a refresh and not a
        // user action.
        checkedChanged(binding.enabledSwitch.isChecked, false)
        binding.enabledSwitch.setOnCheckedChangeListener(this)
        habitRemindersViewModel.updateItems(reminders)
    }

    private fun onRemindersList(items: List<ReminderItemAdapter<*>>) {
        // Posted so the data set swap runs after the list's current work; false turns off the
        // adapter's animated update.
        binding.remindersList.post {
            itemsAdapter?.updateDataSet(items, false)
        }
    }

    private fun onTintColorChanged(tintColor: Int) {
        setTintColor(tintColor)
    }

    private fun onItemsEnabledChanged(locked: Boolean) {
        // Posted for the same reason as row updates; notifyDataSetChanged rebinds every row with
        // the new locked flag.
        binding.remindersList.post {
            itemsAdapter?.let {
                it.locked = locked
                it.notifyDataSetChanged()
            }
        }
    }

    private fun onRemindersEnabledChanged(enabled: Boolean) {
        newHabitViewModel.updateRemindersEnabled(enabled)
    }

    private fun onReminderIdReceived(id: ValidId) {
        newHabitViewModel.removeReminder(id)
    }

    private fun onRequestPermissionsSignal() {
        requestPermissions()
    }

    private fun checkedChanged(isChecked: Boolean, scrollToBottom: Boolean) {
        // Only a user toggle animates the list and title and signals ShowSection.REMINDERS once
        // the animation ends; refreshes just set visibility.
        if (scrollToBottom) {
            val view = requireView()
            TransitionManager.beginDelayedTransition(
                view as ViewGroup,
                AutoTransition().apply {
                    addTarget(binding.remindersList)
                    addTarget(binding.titleText)
                    addListener(remindersSwitchTransitionListener)
                }
            )
        }

        // Visibility is applied in a post after the delayed transition has begun, so the
        // transition covers the list and title change.
        binding.remindersList.post {
            applyCheckedVisibility(isChecked)
        }
    }

    private fun setTintColor(tintColor: Int) {
        // The helper is the same instance the adapter received, so after its tint is set here,
        // notifyDataSetChanged at the end rebinds rows in the new color.
        recolor.setTintColor(tintColor)

        recolor.run {
            val enabledSwitch = binding.enabledSwitch
            val recolorTint = this.tintColor
            enabledSwitch.apply {
                val surfaceColor = themeColor(R.attr.colorSurface)
                val onSurfaceColor = themeColor(R.attr.colorOnSurface)
                // Rows are matched in order and the first whose states all match gives the color
                // at the same index; a negative attribute means that state must be absent. Enabled
                // and checked uses the habit tint mix, enabled and unchecked a 0.32
                // surface/on-surface mix, and both disabled rows the same 0.12 mix, so a disabled
                // thumb looks the same checked or unchecked.
                thumbTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                        intArrayOf(
                            android.R.attr.state_enabled, -android.R.attr.state_checked
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled, android.R.attr.state_checked
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled,
                            -android.R.attr.state_checked
                        ),
                    ),
                    intArrayOf(
                        blendColors(
                            1f,
                            surfaceColor,
                            recolorTint
                        ),
                        blendColors(
                            0.32f,
                            surfaceColor,
                            onSurfaceColor
                        ),
                        blendColors(
                            0.12f,
                            surfaceColor,
                            onSurfaceColor
                        ),
                        blendColors(
                            0.12f,
                            surfaceColor,
                            onSurfaceColor
                        ),
                    )
                )
                val trackSurfaceColor = themeColor(R.attr.colorSurface)
                val trackOnSurfaceColor = themeColor(R.attr.colorOnSurface)
                // Same state order as the thumb, but the checked track blends the tint at 0.54
                // rather than 1f, so it differs from the thumb.
                trackTintList = ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
                        intArrayOf(
                            android.R.attr.state_enabled, -android.R.attr.state_checked
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled, android.R.attr.state_checked
                        ),
                        intArrayOf(
                            -android.R.attr.state_enabled,
                            -android.R.attr.state_checked
                        ),
                    ),
                    intArrayOf(
                        blendColors(
                            0.54f,
                            trackSurfaceColor,
                            recolorTint
                        ),
                        blendColors(
                            0.32f,
                            trackSurfaceColor,
                            trackOnSurfaceColor
                        ),
                        blendColors(
                            0.12f,
                            trackSurfaceColor,
                            trackOnSurfaceColor
                        ),
                        blendColors(
                            0.12f,
                            trackSurfaceColor,
                            trackOnSurfaceColor
                        ),
                    )
                )
            }
        }

        with(binding.titleText) {
            // The title text and its compound drawable use the plain tint, with no blending.
            setTextColor(ColorStateList.valueOf(recolor.tintColor))
            compoundDrawableTintList = ColorStateList.valueOf(recolor.tintColor)
        }

        itemsAdapter?.notifyDataSetChanged()
    }

    private fun updateTime(model: TimeModel) {
        // Only HabitReminderTimeModel values are handled; any other TimeModel is ignored.
        when(model) {
            is HabitReminderTimeModel -> {
                // A ValidId means an existing reminder was edited and is updated in place; any
                // other id adds a new reminder with the chosen time.
                if (model.id is ValidId) {
                    newHabitViewModel.updateReminder(model.id as ValidId, model.time)
                } else {
                    newHabitViewModel.addReminder(model.time)
                }
            }
        }

    }

    private fun applyCheckedVisibility(isChecked: Boolean) {
        // Runs from a post, so it is skipped when the fragment is no longer added.
        if (isAdded) {
            val visibility = if (isChecked) View.VISIBLE else View.GONE
            binding.remindersList.visibility = visibility
            binding.titleText.visibility = visibility
        }
    }

    private fun navigateToTimePicker(timeModel: TimeModel) {
        val directions = ActionHabitEditorToTimePicker(timeModel)
        // The nav controller comes from the parent fragment; with no parent nothing is navigated.
        val navController = parentFragment?.let(NavHostFragment::findNavController)
        navController?.navigate(directions)
    }


    /**
     * Opens this app's notification settings page, passing the package name so the system shows
     * this app's entry.
     */
    fun openSettingsScreen() {
        val intent = Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        // NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * When any permission needs a rationale, OK opens system settings. Otherwise OK runs the
     * permission request, and opens the settings when the system blocks it.
     */
    private fun requestPermissions() {
        val handler = permissionsHandler
        // With no activity attached to the handler's fragment, this counts as no rationale, so the
        // blocked-state dialog is used.
        val shouldShowRationale = handler.fragment.activity?.let { activity ->
            handler.permissions.any { permission: String ->
                activity.shouldShowRequestPermissionRationale(permission)
            }
        } ?: false
        val dialogFactory = permissionsDialogFactory
        // The builder uses the dialog factory fragment's context, which throws if that fragment is
        // not attached.
        val builder = AlertDialog.Builder(dialogFactory.fragment.requireContext(), R.style.AlertDialogTheme)

        if (shouldShowRationale) {
            // The OK action runs in the view lifecycle scope, so it is dropped if the view is
            // destroyed first; the dialog is dismissed at once, without waiting for that work.
            builder.setCancelable(true)
                .setTitle(R.string.dialog_title_permissions_setup)
                .setMessage(R.string.dialog_message_permissions_setup)
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Waits until the view lifecycle is at least CREATED
                        viewLifecycleOwner.withCreated { }
                        openSettingsScreen()
                    }
                    di.dismiss()
                }
                .setNegativeButton(R.string.cancel, DismissDialogListener)
        } else {
            builder.setCancelable(true)
                .setTitle(R.string.dialog_title_permissions_blocked)
                .setMessage(R.string.dialog_message_permissions_blocked)
                .setPositiveButton(android.R.string.ok) { di, _ ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewLifecycleOwner.withCreated { }
                        // Suspends until the system answers; the Boolean result is true when
                        // granted.
                        val result = permissionsHandler.requestPermissions()
                        // A request the system blocks (denied for good) comes back denied with no
                        // rationale due; the settings then open, where notifications can be allowed.
                        if (!result && permissionsHandler.permissions.none { requireActivity().shouldShowRequestPermissionRationale(it) }) {
                            openSettingsScreen()
                        }
                        // The request result goes through toggleEvent as if the switch had been
                        // toggled, reaching updateRemindersEnabled.
                        habitRemindersViewModel.toggleEvent.value = result
                    }
                    di.dismiss()
                }

        }

        // Any earlier dialog is cancelled before the new one is shown, so repeated requests do not
        // stack dialogs.
        permissionDialog?.cancel()
        val dialog = builder.create()
        dialog.show()
        permissionDialog = dialog
    }
}
