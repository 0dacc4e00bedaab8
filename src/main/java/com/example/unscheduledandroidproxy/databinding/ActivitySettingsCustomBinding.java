/*
 * Wraps one inflated settings layout and gives callers typed, non-null references to its edit
 * fields, log views, toolbar, status label, switches and text labels, so they never call
 * findViewById themselves. Both inflate overloads build the view tree from a layout resource and
 * pass it to bind. bind looks up every child by resource ID and stops with a NullPointerException
 * naming the first one it cannot find. If it finds them all, it hands them to the private
 * constructor. The resulting object holds only final references, so it stays tied to the tree it
 * was bound to and is never re-pointed at another.
 */
package com.example.unscheduledandroidproxy.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.example.unscheduledandroidproxy.AppResourceIds;

/**
 * The constructor is private, so instances come only from bind or the inflate overloads that call
 * it, and each instance belongs to exactly one view tree.
 */
@SuppressWarnings("NullableProblems")
public final class ActivitySettingsCustomBinding {

    /**
     * Top of the bound tree. bind casts the View it receives to LinearLayout, so the layout's root
     * element must be that type.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * bind fills every public field below from the child with the matching resource ID, and none
     * is ever reassigned. Callers may read them directly without null checks for as long as they
     * keep this binding.
     */
    @NonNull
    public final AppCompatEditText editTextAutoFarmDelay;
    @NonNull
    public final AppCompatEditText editTextAutoSurgDelay;
    @NonNull
    public final ScrollView logScrollView;
    @NonNull
    public final TextView logTextView;
    @NonNull
    public final Toolbar settingsToolbar;
    @NonNull
    public final TextView statusLabel;
    @NonNull
    public final SwitchCompat switchAntiGravity;
    @NonNull
    public final SwitchCompat switchAntiPunch;
    @NonNull
    public final SwitchCompat switchAntiZombie;
    @NonNull
    public final SwitchCompat switchAutoCollect;
    @NonNull
    public final SwitchCompat switchAutoFarm;
    @NonNull
    public final SwitchCompat switchAutoSurgActive;
    @NonNull
    public final SwitchCompat switchBanAll;
    @NonNull
    public final SwitchCompat switchBlink;
    @NonNull
    public final SwitchCompat switchCheckUserAccount;
    @NonNull
    public final SwitchCompat switchDrTitleEnabled;
    @NonNull
    public final SwitchCompat switchHarvest;
    @NonNull
    public final SwitchCompat switchHarvestProviders;
    @NonNull
    public final SwitchCompat switchLeaveOnMod;
    @NonNull
    public final SwitchCompat switchLegendTitle;
    @NonNull
    public final SwitchCompat switchPanic;
    @NonNull
    public final SwitchCompat switchPlant;
    @NonNull
    public final SwitchCompat switchShowPing;
    @NonNull
    public final SwitchCompat switchShowVisualClothesToOthers;
    @NonNull
    public final SwitchCompat switchSpamColor;
    @NonNull
    public final SwitchCompat switchSpamRunning;
    @NonNull
    public final SwitchCompat switchTalkWithMe;
    @NonNull
    public final SwitchCompat switchUnaccessOnMod;
    @NonNull
    public final SwitchCompat switchVisualClothes;
    @NonNull
    public final SwitchCompat switchVisualMod;
    @NonNull
    public final TextView tvAntiFeaturesHeader;
    @NonNull
    public final TextView tvAuthPassword;
    @NonNull
    public final TextView tvAutoFarmHeader;
    @NonNull
    public final TextView tvDisplayName;
    @NonNull
    public final TextView tvGeneralHeader;
    @NonNull
    public final TextView tvLicenseKey;
    @NonNull
    public final TextView tvLicenseRole;
    @NonNull
    public final TextView tvMiscHeader;
    @NonNull
    public final TextView tvProfileHeader;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final TextView tvVisualModsHeader;

    /**
     * Calls the three-argument form with no parent and no attachment. With no parent, the inflater
     * has no parent LayoutParams to build for the root, so layout attributes on the root element
     * that need them are not applied.
     */
    @NonNull
    public static ActivitySettingsCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Returns the same object as getRootView, typed as a plain View for callers that only need the
     * generic root.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @SuppressWarnings("NullableProblems")
    @NonNull
    public static ActivitySettingsCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build LayoutParams suited to
        // that parent while still returning the inflated root. With true it would return parent
        // itself, and bind would then receive the parent instead of the layout root.
        View view = inflater.inflate(AppResourceIds.layout.activity_settings_custom, parent, false);
        // Attaching by hand afterwards keeps view pointing at the layout root. When attachToParent
        // is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach. If a required child is missing, the exception is thrown
        // while the view is already added to parent.
        return bind(view);
    }

    /**
     * Typed accessor for the root, which bind cast from the View it was given.
     */
    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The parameter order must match the argument list in bind one for one. Many parameters share
     * a type, so a swapped pair would still compile and would put the wrong widget in a field.
     */
    private ActivitySettingsCustomBinding(@NonNull final LinearLayout rootView, @NonNull final AppCompatEditText editTextAutoFarmDelay, @NonNull final AppCompatEditText editTextAutoSurgDelay, @NonNull final ScrollView logScrollView, @NonNull final TextView logTextView, @NonNull final Toolbar settingsToolbar, @NonNull final TextView statusLabel, @NonNull final SwitchCompat switchAntiGravity, @NonNull final SwitchCompat switchAntiPunch, @NonNull final SwitchCompat switchAntiZombie, @NonNull final SwitchCompat switchAutoCollect, @NonNull final SwitchCompat switchAutoFarm, @NonNull final SwitchCompat switchAutoSurgActive, @NonNull final SwitchCompat switchBanAll, @NonNull final SwitchCompat switchBlink, @NonNull final SwitchCompat switchCheckUserAccount, @NonNull final SwitchCompat switchDrTitleEnabled, @NonNull final SwitchCompat switchHarvest, @NonNull final SwitchCompat switchHarvestProviders, @NonNull final SwitchCompat switchLeaveOnMod, @NonNull final SwitchCompat switchLegendTitle, @NonNull final SwitchCompat switchPanic, @NonNull final SwitchCompat switchPlant, @NonNull final SwitchCompat switchShowPing, @NonNull final SwitchCompat switchShowVisualClothesToOthers, @NonNull final SwitchCompat switchSpamColor, @NonNull final SwitchCompat switchSpamRunning, @NonNull final SwitchCompat switchTalkWithMe, @NonNull final SwitchCompat switchUnaccessOnMod, @NonNull final SwitchCompat switchVisualClothes, @NonNull final SwitchCompat switchVisualMod, @NonNull final TextView tvAntiFeaturesHeader, @NonNull final TextView tvAuthPassword, @NonNull final TextView tvAutoFarmHeader, @NonNull final TextView tvDisplayName, @NonNull final TextView tvGeneralHeader, @NonNull final TextView tvLicenseKey, @NonNull final TextView tvLicenseRole, @NonNull final TextView tvMiscHeader, @NonNull final TextView tvProfileHeader, @NonNull final TextView tvUsername, @NonNull final TextView tvVisualModsHeader) {
        // The references are stored as given with no checks here, because bind only reaches this
        // call once every lookup has returned non-null.
        this.rootView = rootView;
        this.editTextAutoFarmDelay = editTextAutoFarmDelay;
        this.editTextAutoSurgDelay = editTextAutoSurgDelay;
        this.logScrollView = logScrollView;
        this.logTextView = logTextView;
        this.settingsToolbar = settingsToolbar;
        this.statusLabel = statusLabel;
        this.switchAntiGravity = switchAntiGravity;
        this.switchAntiPunch = switchAntiPunch;
        this.switchAntiZombie = switchAntiZombie;
        this.switchAutoCollect = switchAutoCollect;
        this.switchAutoFarm = switchAutoFarm;
        this.switchAutoSurgActive = switchAutoSurgActive;
        this.switchBanAll = switchBanAll;
        this.switchBlink = switchBlink;
        this.switchCheckUserAccount = switchCheckUserAccount;
        this.switchDrTitleEnabled = switchDrTitleEnabled;
        this.switchHarvest = switchHarvest;
        this.switchHarvestProviders = switchHarvestProviders;
        this.switchLeaveOnMod = switchLeaveOnMod;
        this.switchLegendTitle = switchLegendTitle;
        this.switchPanic = switchPanic;
        this.switchPlant = switchPlant;
        this.switchShowPing = switchShowPing;
        this.switchShowVisualClothesToOthers = switchShowVisualClothesToOthers;
        this.switchSpamColor = switchSpamColor;
        this.switchSpamRunning = switchSpamRunning;
        this.switchTalkWithMe = switchTalkWithMe;
        this.switchUnaccessOnMod = switchUnaccessOnMod;
        this.switchVisualClothes = switchVisualClothes;
        this.switchVisualMod = switchVisualMod;
        this.tvAntiFeaturesHeader = tvAntiFeaturesHeader;
        this.tvAuthPassword = tvAuthPassword;
        this.tvAutoFarmHeader = tvAutoFarmHeader;
        this.tvDisplayName = tvDisplayName;
        this.tvGeneralHeader = tvGeneralHeader;
        this.tvLicenseKey = tvLicenseKey;
        this.tvLicenseRole = tvLicenseRole;
        this.tvMiscHeader = tvMiscHeader;
        this.tvProfileHeader = tvProfileHeader;
        this.tvUsername = tvUsername;
        this.tvVisualModsHeader = tvVisualModsHeader;
    }

    /**
     * Resolves every required child of rootView by resource ID and either returns a fully
     * populated binding or throws. It never returns a binding with some fields unset.
     */
    @SuppressWarnings("ResourceType")
    @NonNull
    public static ActivitySettingsCustomBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; its ID is reported below.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code after it,
        // with id still holding the ID that failed. Only a pass in which every lookup succeeds
        // reaches the return inside the block.
        missingId: {
            // Assigning id before each lookup is what makes the report name the right view. For
            // example, if both edit fields are found but logScrollView is not, id holds the
            // logScrollView ID when the break runs, and that name appears in the exception.
            id = AppResourceIds.id.editTextAutoFarmDelay;
            // ViewBindings.findChildViewById returns null when no view with this ID exists under
            // rootView. Its result is assigned to the declared widget type, so a view of another
            // class carrying this ID fails with ClassCastException rather than with the
            // missing-view error.
            AppCompatEditText editTextAutoFarmDelay = ViewBindings.findChildViewById(rootView, id);
            if (editTextAutoFarmDelay == null) {
                break missingId;
            }
            id = AppResourceIds.id.editTextAutoSurgDelay;
            AppCompatEditText editTextAutoSurgDelay = ViewBindings.findChildViewById(rootView, id);
            if (editTextAutoSurgDelay == null) {
                break missingId;
            }
            id = AppResourceIds.id.logScrollView;
            ScrollView logScrollView = ViewBindings.findChildViewById(rootView, id);
            if (logScrollView == null) {
                break missingId;
            }
            id = AppResourceIds.id.logTextView;
            TextView logTextView = ViewBindings.findChildViewById(rootView, id);
            if (logTextView == null) {
                break missingId;
            }
            // The resource ID here is settings_toolbar while the field is settingsToolbar. When
            // tracing this view to the layout file, search for the ID form.
            id = AppResourceIds.id.settings_toolbar;
            Toolbar settingsToolbar = ViewBindings.findChildViewById(rootView, id);
            if (settingsToolbar == null) {
                break missingId;
            }
            id = AppResourceIds.id.statusLabel;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }
            // The lookups run in the same order as the fields. When several views are missing,
            // only the first in this order is reported, so supplying that one can expose the next
            // on the following run.
            id = AppResourceIds.id.switchAntiGravity;
            SwitchCompat switchAntiGravity = ViewBindings.findChildViewById(rootView, id);
            if (switchAntiGravity == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchAntiPunch;
            SwitchCompat switchAntiPunch = ViewBindings.findChildViewById(rootView, id);
            if (switchAntiPunch == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchAntiZombie;
            SwitchCompat switchAntiZombie = ViewBindings.findChildViewById(rootView, id);
            if (switchAntiZombie == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchAutoCollect;
            SwitchCompat switchAutoCollect = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoCollect == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchAutoFarm;
            SwitchCompat switchAutoFarm = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoFarm == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchAutoSurgActive;
            SwitchCompat switchAutoSurgActive = ViewBindings.findChildViewById(rootView, id);
            if (switchAutoSurgActive == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchBanAll;
            SwitchCompat switchBanAll = ViewBindings.findChildViewById(rootView, id);
            if (switchBanAll == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchBlink;
            SwitchCompat switchBlink = ViewBindings.findChildViewById(rootView, id);
            if (switchBlink == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchCheckUserAccount;
            SwitchCompat switchCheckUserAccount = ViewBindings.findChildViewById(rootView, id);
            if (switchCheckUserAccount == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchDrTitleEnabled;
            SwitchCompat switchDrTitleEnabled = ViewBindings.findChildViewById(rootView, id);
            if (switchDrTitleEnabled == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchHarvest;
            SwitchCompat switchHarvest = ViewBindings.findChildViewById(rootView, id);
            if (switchHarvest == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchHarvestProviders;
            SwitchCompat switchHarvestProviders = ViewBindings.findChildViewById(rootView, id);
            if (switchHarvestProviders == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchLeaveOnMod;
            SwitchCompat switchLeaveOnMod = ViewBindings.findChildViewById(rootView, id);
            if (switchLeaveOnMod == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchLegendTitle;
            SwitchCompat switchLegendTitle = ViewBindings.findChildViewById(rootView, id);
            if (switchLegendTitle == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchPanic;
            SwitchCompat switchPanic = ViewBindings.findChildViewById(rootView, id);
            if (switchPanic == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchPlant;
            SwitchCompat switchPlant = ViewBindings.findChildViewById(rootView, id);
            if (switchPlant == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchShowPing;
            SwitchCompat switchShowPing = ViewBindings.findChildViewById(rootView, id);
            if (switchShowPing == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchShowVisualClothesToOthers;
            SwitchCompat switchShowVisualClothesToOthers = ViewBindings.findChildViewById(rootView, id);
            if (switchShowVisualClothesToOthers == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchSpamColor;
            SwitchCompat switchSpamColor = ViewBindings.findChildViewById(rootView, id);
            if (switchSpamColor == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchSpamRunning;
            SwitchCompat switchSpamRunning = ViewBindings.findChildViewById(rootView, id);
            if (switchSpamRunning == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchTalkWithMe;
            SwitchCompat switchTalkWithMe = ViewBindings.findChildViewById(rootView, id);
            if (switchTalkWithMe == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchUnaccessOnMod;
            SwitchCompat switchUnaccessOnMod = ViewBindings.findChildViewById(rootView, id);
            if (switchUnaccessOnMod == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchVisualClothes;
            SwitchCompat switchVisualClothes = ViewBindings.findChildViewById(rootView, id);
            if (switchVisualClothes == null) {
                break missingId;
            }
            id = AppResourceIds.id.switchVisualMod;
            SwitchCompat switchVisualMod = ViewBindings.findChildViewById(rootView, id);
            if (switchVisualMod == null) {
                break missingId;
            }
            // The text labels come last. A layout lacking only one of them still fails here, after
            // all the earlier lookups succeeded, and none of the views found so far are kept.
            id = AppResourceIds.id.tvAntiFeaturesHeader;
            TextView tvAntiFeaturesHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvAntiFeaturesHeader == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvAuthPassword;
            TextView tvAuthPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthPassword == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvAutoFarmHeader;
            TextView tvAutoFarmHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoFarmHeader == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvDisplayName;
            TextView tvDisplayName = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayName == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvGeneralHeader;
            TextView tvGeneralHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvGeneralHeader == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvLicenseKey;
            TextView tvLicenseKey = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseKey == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvLicenseRole;
            TextView tvLicenseRole = ViewBindings.findChildViewById(rootView, id);
            if (tvLicenseRole == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvMiscHeader;
            TextView tvMiscHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvMiscHeader == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvProfileHeader;
            TextView tvProfileHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvProfileHeader == null) {
                break missingId;
            }
            id = AppResourceIds.id.tvUsername;
            TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
            if (tvUsername == null) {
                break missingId;
            }
            // This is the final lookup. If it succeeds, control falls through to the return, and
            // the error code after the block is skipped.
            id = AppResourceIds.id.tvVisualModsHeader;
            TextView tvVisualModsHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvVisualModsHeader == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only after every child has been found. A root of
            // another type therefore surfaces here as ClassCastException, not as a missing-view
            // error.
            return new ActivitySettingsCustomBinding((LinearLayout)rootView, editTextAutoFarmDelay,
                    editTextAutoSurgDelay, logScrollView, logTextView, settingsToolbar, statusLabel,
                    switchAntiGravity, switchAntiPunch, switchAntiZombie, switchAutoCollect,
                    switchAutoFarm, switchAutoSurgActive, switchBanAll, switchBlink,
                    switchCheckUserAccount, switchDrTitleEnabled, switchHarvest,
                    switchHarvestProviders, switchLeaveOnMod, switchLegendTitle, switchPanic,
                    switchPlant, switchShowPing, switchShowVisualClothesToOthers, switchSpamColor,
                    switchSpamRunning, switchTalkWithMe, switchUnaccessOnMod, switchVisualClothes,
                    switchVisualMod, tvAntiFeaturesHeader, tvAuthPassword, tvAutoFarmHeader,
                    tvDisplayName, tvGeneralHeader, tvLicenseKey, tvLicenseRole, tvMiscHeader,
                    tvProfileHeader, tvUsername, tvVisualModsHeader);
        }
        // Reached only through a break, so id is the first ID whose lookup returned null.
        // getResourceName turns it into the resource's full name for the message, and throws
        // Resources.NotFoundException instead if the ID is not defined in rootView's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A caller that catches this gets no binding object, because the constructor never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
