/*
 * An AppCompatActivity with nothing added, for screens to extend.
 */
package learnenglish.fromhindi.conversationsentence.activity;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
