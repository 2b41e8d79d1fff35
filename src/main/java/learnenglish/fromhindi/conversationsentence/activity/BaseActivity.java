package learnenglish.fromhindi.conversationsentence.activity;

public class BaseActivity extends b.b.k.j {
}
