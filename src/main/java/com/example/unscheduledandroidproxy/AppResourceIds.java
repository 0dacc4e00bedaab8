package com.example.unscheduledandroidproxy;

public final class AppResourceIds {
    private AppResourceIds() {}

    public static final class layout {
        public static int activity_feature_toggles = 2131427356;
        public static int activity_main = 2131427357;
        public static int activity_main_logs = 2131427358;
        public static int activity_preferences_with_logs = 2131427359;
        public static int activity_quick_toggles = 2131427360;
        public static int activity_settings = 2131427361;
        public static int activity_settings_custom = 2131427362;
        public static int activity_settings_with_logs = 2131427363;
        public static int bubble_layout = 2131427364;
        public static int bubble_options_layout = 2131427365;
        public static int fragment_farming = 2131427383;
        public static int fragment_harvest = 2131427384;
        public static int fragment_logs = 2131427385;
        public static int fragment_misc = 2131427386;
        public static int fragment_surgery = 2131427387;
        public static int main_layout = 2131427396;
        public static int overlay_advanced = 2131427449;

        private layout() {}
    }

    public static final class id {
        public static int btnCloseOverlay = 2131230822;
        public static int btnClosePopup = 2131230823;
        public static int btnFeatures = 2131230824;
        public static int bubbleOptionsRoot = 2131230825;
        public static int bubble_icon = 2131230826;
        public static int checkboxSaveCreds = 2131230841;
        public static int container_card = 2131230855;
        public static int dim_background = 2131230881;
        public static int editSpamText = 2131230903;
        public static int editTextAutoFarmDelay = 2131230904;
        public static int editTextAutoSurgDelay = 2131230905;
        public static int editTextFarmDelay = 2131230906;
        public static int editTextFarmID = 2131230907;
        public static int editTextLicense = 2131230908;
        public static int editTextSurgDelay = 2131230909;
        public static int editTextUsername = 2131230910;
        public static int farmingFragmentRoot = 2131230924;
        public static int featureTogglesRoot = 2131230925;
        public static int footerText = 2131230938;
        public static int harvestFragmentRoot = 2131230951;
        public static int id_auth_logs = 2131230963;
        public static int id_farm_features = 2131230964;
        public static int id_logs = 2131230965;
        public static int id_profile = 2131230966;
        public static int id_visual = 2131230967;
        public static int logScrollView = 2131230993;
        public static int logTextView = 2131230994;
        public static int log_in_btn = 2131230995;
        public static int loginCard = 2131230996;
        public static int loginLogScrollView = 2131230997;
        public static int loginLogView = 2131230998;
        public static int loginTitle = 2131230999;
        public static int logsFragmentRoot = 2131231000;
        public static int mainLogLayout = 2131231003;
        public static int miscFragmentRoot = 2131231032;
        public static int overlay_root = 2131231101;
        public static int overlay_toolbar = 2131231102;
        public static int preferences_container = 2131231118;
        public static int register_btn = 2131231129;
        public static int settings_container = 2131231164;
        public static int settings_toolbar = 2131231165;
        public static int statusLabel = 2131231200;
        public static int surgeryFragmentRoot = 2131231206;
        public static int switchAntiGravity = 2131231207;
        public static int switchAntiPunch = 2131231208;
        public static int switchAntiZombie = 2131231209;
        public static int switchAssistiveAutoSurg = 2131231210;
        public static int switchAutoCollect = 2131231211;
        public static int switchAutoFarm = 2131231212;
        public static int switchAutoSurgActive = 2131231213;
        public static int switchBanAll = 2131231214;
        public static int switchBlink = 2131231215;
        public static int switchCheckUserAccount = 2131231216;
        public static int switchCollect = 2131231217;
        public static int switchCrime = 2131231218;
        public static int switchDrTitleEnabled = 2131231219;
        public static int switchHarvest = 2131231220;
        public static int switchHarvestActive = 2131231221;
        public static int switchHarvestProviders = 2131231222;
        public static int switchLeaveOnMod = 2131231223;
        public static int switchLegendTitle = 2131231224;
        public static int switchPanic = 2131231225;
        public static int switchPlant = 2131231226;
        public static int switchPlantActive = 2131231227;
        public static int switchShowPing = 2131231228;
        public static int switchShowVisualClothesToOthers = 2131231229;
        public static int switchSpamColor = 2131231230;
        public static int switchSpamRunning = 2131231231;
        public static int switchTalkWithMe = 2131231232;
        public static int switchUnaccessOnMod = 2131231233;
        public static int switchVisualClothes = 2131231234;
        public static int switchVisualMod = 2131231235;
        public static int switch_autoFarm = 2131231237;
        public static int switch_findPathing = 2131231238;
        public static int switch_visualMod = 2131231239;
        public static int tabLayout = 2131231240;
        public static int tabLayoutAdvanced = 2131231241;
        public static int tvAntiFeaturesHeader = 2131231291;
        public static int tvAuthPassword = 2131231292;
        public static int tvAutoFarmHeader = 2131231293;
        public static int tvDisplayName = 2131231294;
        public static int tvGeneralHeader = 2131231295;
        public static int tvHarvestTitle = 2131231296;
        public static int tvLicenseKey = 2131231297;
        public static int tvLicenseRole = 2131231298;
        public static int tvMiscHeader = 2131231299;
        public static int tvMiscTitle = 2131231300;
        public static int tvProfileHeader = 2131231301;
        public static int tvUsername = 2131231302;
        public static int tvVisualModsHeader = 2131231303;
        public static int viewPager = 2131231311;
        public static int viewPagerAdvanced = 2131231312;

        private id() {}
    }

    public static final class drawable {
        public static int circle_background = 2131165314;
        public static int edittext_background = 2131165320;
        public static int ic_launcher_background = 2131165332;
        public static int ic_launcher_foreground = 2131165333;

        private drawable() {}
    }
    
    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;

        private mipmap() {}
    }

    public static final class color { 
        public static int background = 2131034141;
        public static int backgroundColor = 2131034142;
        public static int black = 2131034147;
        public static int cardBackground = 2131034158;
        public static int colorAccent = 2131034163;
        public static int colorPrimary = 2131034164;
        public static int divider = 2131034207;
        public static int edittext_hint_color = 2131034208;
        public static int logText = 2131034215;
        public static int purple_200 = 2131034881;
        public static int purple_500 = 2131034882;
        public static int purple_700 = 2131034883;
        public static int teal_200 = 2131034896;
        public static int teal_700 = 2131034897;
        public static int textPrimary = 2131034898;
        public static int white = 2131034901;

        private color() {}
    }

    public static final class string {
        public static int app_name = 2131755036;

        private string() {}
    }

    public static final class style {
        public static int AppTheme_NoActionBar = 2131820555;
        public static int Theme_UnscheduledAndroidProxy = 2131821205;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2131951616;
        public static int data_extraction_rules = 2131951617;
        public static int pref_main = 2131951618;
        public static int pref_main_flat = 2131951619;
        public static int pref_main_nested = 2131951620;

        private xml() {}
    }

    public static final class raw {
        public static int mykeystore = 2131689472;

        private raw() {}
    }
}
