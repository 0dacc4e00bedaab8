package com.example.unscheduledandroidproxy;

import android.widget.EditText;
import android.widget.Switch;

public class QuickTogglesActivity extends androidx.appcompat.app.AppCompatActivity {
    private Switch switchFindPathing;
    private Switch switchVisualMod;
    private Switch switchAutoFarm;
    private EditText editSpamText;

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.layout.activity_quick_toggles);

        // Buscamos los componentes usando el ID alternativo 'switch_'
        switchFindPathing = findViewById(AppResourceIds.id.switch_findPathing);
        switchVisualMod = findViewById(AppResourceIds.id.switch_visualMod);
        switchAutoFarm = findViewById(AppResourceIds.id.switch_autoFarm);
        editSpamText = findViewById(AppResourceIds.id.editSpamText);

        // Cargamos los valores desde tu GlobalState
        switchFindPathing.setChecked(GlobalState.getInstance().findPathing);
        switchVisualMod.setChecked(GlobalState.getInstance().visualMod);
        switchAutoFarm.setChecked(GlobalState.getInstance().isAutoFarmActive);
        
        // Cargar texto del Spam
        editSpamText.setText(GlobalState.getInstance().spamText);

        // Listeners para guardar los cambios automáticamente en GlobalState
        switchFindPathing.setOnCheckedChangeListener((buttonView, isChecked) -> GlobalState.getInstance().findPathing = isChecked);
        switchVisualMod.setOnCheckedChangeListener((buttonView, isChecked) -> GlobalState.getInstance().visualMod = isChecked);
        switchAutoFarm.setOnCheckedChangeListener((buttonView, isChecked) -> GlobalState.getInstance().isAutoFarmActive = isChecked);

        // Listener para guardar el texto del Spam mientras se escribe
        editSpamText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(android.text.Editable s) {
                GlobalState.getInstance().spamText = s.toString();
            }
        });
    }
}
