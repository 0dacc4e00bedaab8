package com.example.unscheduledandroidproxy;

public class Dialog {

    private final StringBuilder dialogString;

    public enum CheckboxState {
        Selected,
        NotSelected
    }

    public enum LabelStyle {
        Big,
        Small
    }

    public enum SpacerType {
        Big,
        Small
    }

    public Dialog() {
        this.dialogString = new StringBuilder();
    }

    public void addButton(String value, String label) {
        this.dialogString.append("add_button|")
                .append(value)
                .append("|")
                .append(label)
                .append("|noflags|0|0|\n");
    }

    public void addCheckbox(String name, String label, CheckboxState state) {
        String isSelected = (state == CheckboxState.Selected) ? "1" : "0";
        this.dialogString.append("add_checkbox|")
                .append(name)
                .append("|")
                .append(label)
                .append("|")
                .append(isSelected)
                .append("|\n");
    }

    public void addCustom(String customString) {
        this.dialogString.append(customString).append("\n");
    }

    public void addCustomBreak() {
        this.dialogString.append("add_custom_break|\n");
    }

    public void addCustomButton(String name, String imageName, String imageSize) {
        this.dialogString.append("add_custom_button|")
                .append(name)
                .append("|image:")
                .append(imageName)
                .append(";image_size:")
                .append(imageSize)
                .append("|\n");
    }

    public void addCustomSpacing(String x, String y) {
        this.dialogString.append("set_custom_spacing|x:")
                .append(x)
                .append(";y:")
                .append(y)
                .append("|\n");
    }

    public void addCustomTabButton(String name, String imageName, String imageSize, String frame, String width) {
        this.dialogString.append("add_custom_button|")
                .append(name)
                .append("|image:")
                .append(imageName)
                .append(";image_size:")
                .append(imageSize)
                .append(";frame:")
                .append(frame)
                .append(";width:")
                .append(width)
                .append(";|\n");
    }

    public void addDescText(String text) {
        this.dialogString.append("add_custom_margin|x:0;y:-32|\n");
        this.dialogString.append("add_custom_textbox|")
                .append(text)
                .append("|size:tiny;color:200,200,200,200|\n");
        this.dialogString.append("add_custom_margin|x:0;y:10|\n");
    }

    public void addEndCustomTabs() {
        this.dialogString.append("end_custom_tabs|\n");
    }

    public void addImageButton(String name, String label, String imageName, String flags, String buttonAction) {
        this.dialogString.append("add_image_button|")
                .append(name)
                .append("|")
                .append(label)
                .append("|")
                .append(imageName)
                .append("|")
                .append(flags)
                .append("|")
                .append(buttonAction)
                .append("|\n");
    }

    public void addInputBox(String name, String label, String defaultValue, int maxLength) {
        this.dialogString.append("add_text_input|")
                .append(name)
                .append("|")
                .append(label)
                .append("|")
                .append(defaultValue)
                .append("|")
                .append(maxLength)
                .append("|\n");
    }

    public void addItemWithCustomText(String tooltipText, String text, String itemId) {
        this.dialogString.append("add_button_with_icon|")
                .append(itemId)
                .append("|")
                .append(text)
                .append("|staticBlueFrame|")
                .append(tooltipText)
                .append("|\n");
    }

    public void addLabelWithIcon(String text, int icon, LabelStyle style) {
        String styleStr = (style == LabelStyle.Big) ? "big" : "small";
        this.dialogString.append("add_label_with_icon|")
                .append(styleStr)
                .append("|")
                .append(text)
                .append("|left|")
                .append(icon)
                .append("|\n");
    }

    public void addLabelWithIconButton(String text, int icon, String buttonAction) {
        this.dialogString.append("add_label_with_icon_button||")
                .append(text)
                .append("|left|")
                .append(icon)
                .append("|")
                .append(buttonAction)
                .append("|\n");
    }

    public void addNewLineAfterFrame() {
        this.dialogString.append("add_button_with_icon||END_LIST|noflags|0|0|\n");
    }

    public void addPicker(String buttonAction, String text, String picker) {
        this.dialogString.append("add_item_picker|")
                .append(buttonAction)
                .append("|")
                .append(text)
                .append("|")
                .append(picker)
                .append("|\n");
    }

    public void addPlayerInfo(String playerName, String rank, String lastWorld, String country) {
        this.dialogString.append("add_player_info|")
                .append(playerName)
                .append("|")
                .append(rank)
                .append("|")
                .append(lastWorld)
                .append("|")
                .append(country)
                .append("|\n");
    }

    public void addQuickExit() {
        this.dialogString.append("add_quick_exit|\n");
    }

    public void addSmallText(String text) {
        this.dialogString.append("add_smalltext|")
                .append(text)
                .append("|\n");
    }

    public void addSpacer(SpacerType type) {
        switch (type) {
            case Big:
                this.dialogString.append("add_spacer|big|\n");
                break;
            case Small:
                this.dialogString.append("add_spacer|small|\n");
                break;
        }
    }

    public void addStartCustomTabs() {
        this.dialogString.append("start_custom_tabs|\n");
    }

    public void addStaticBlueFrame(String buttonData, String text, String itemId, boolean endList) {
        if (endList) {
            this.dialogString.append("add_button_with_icon||END_LIST|noflags|0|0|\n");
        }
        this.dialogString.append("add_button_with_icon|")
                .append(itemId)
                .append("||staticBlueFrame|")
                .append(buttonData)
                .append("|")
                .append(text)
                .append("|\n");
    }

    public void addStaticBlueFrameWithIdCountText(String buttonData, String text, String itemId, String itemCount, boolean endList) {
        if (endList) {
            this.dialogString.append("add_button_with_icon||END_LIST|noflags|0|0|\n");
        }
        this.dialogString.append("add_button_with_icon|")
                .append(itemCount)
                .append("|")
                .append(itemId)
                .append("|frame|")
                .append(buttonData)
                .append("|")
                .append(text)
                .append("|\n");
    }

    public void addTextBox(String text) {
        this.dialogString.append("add_textbox|")
                .append(text)
                .append("|left|\n");
    }

    public void endDialog(String dialogName, String okButtonText, String cancelButtonText) {
        this.dialogString.append("end_dialog|")
                .append(dialogName)
                .append("|")
                .append(cancelButtonText)
                .append("|")
                .append(okButtonText)
                .append("|\n");
    }

    public String finishDialog() {
        return this.dialogString.toString();
    }

    @Override
    public String toString() {
        return finishDialog();
    }
}
