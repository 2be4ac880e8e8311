/*
 * Shows the privacy policy page in a WebView, with a back icon that finishes the activity.
 */
package net.quadero.dietapersonalizada;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class PoliticasPrivacidad extends AppCompatActivity {

    private WebView web_politicas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.politica_privacidad_act);

        ImageView btnBack = findViewById(R.id.politicas_privacidad_btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        web_politicas = findViewById(R.id.web_politicas_privacidad);
        // JavaScript is enabled for the page, and a plain WebViewClient makes link taps load
        // inside this WebView instead of opening an external browser.
        web_politicas.getSettings().setJavaScriptEnabled(true);
        web_politicas.setWebViewClient(new WebViewClient());
        web_politicas.loadUrl("https://privacy-pages.example/p/dieta-personalizada-politicas-de.html");
    }
}
