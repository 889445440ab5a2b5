/*
 * Tests the Report1 JavaFX window by starting the FX toolkit once, then, for each input pair,
 * opening a new Stage on the FX thread, typing the upper and lower values into the first two text
 * fields and firing the button. The label and image view at root child indexes 3 and 4 are kept in
 * fields and checked after the FX task finishes.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import org.junit.BeforeClass;
import org.junit.Test;

public class Report1Test {
	private Label lb;//判定結果
	private ImageView result;//判定結果の画像

	@BeforeClass
	public static void startFx() {
		// Platform.startup may only be called once per JVM, so it runs in @BeforeClass rather than
		// per test.
		Platform.startup(()->{});
	}

	//FXスレッドで実行して終わりを待つ
	private static void fx(Callable<Object> c) throws Exception {
		FutureTask<Object> t=new FutureTask<>(c);
		Platform.runLater(t);
		// The wait rethrows a failure inside the lambda, such as a bad cast, as
		// ExecutionException, and gives up after 10 seconds.
		t.get(10, TimeUnit.SECONDS);
	}

	//窓を開き、血圧を入力してボタンを押す
	private void calc(String high, String low) throws Exception {
		fx(()->{
			Stage st=new Stage();
			new Report1().start(st);
			Parent root=st.getScene().getRoot();
			Object[] tfs=root.lookupAll(".text-field").toArray();
			((TextField)tfs[0]).setText(high);
			((TextField)tfs[1]).setText(low);
			((Button)root.lookup(".button")).fire();
			// This relies on the root's child order.
			lb=(Label)root.getChildrenUnmodifiable().get(3);
			result=(ImageView)root.getChildrenUnmodifiable().get(4);
			return null;
		});
	}

	//健康なら黒字とkenko.png、高血圧なら赤字とhigh.png
	private void check(String text, boolean high) {
		assertEquals(text, lb.getText());
		assertTrue(result.getImage().getUrl().endsWith(high ? "/high.png" : "/kenko.png"));
		assertEquals(high ? Color.RED : Color.BLACK, lb.getTextFill());
	}

	@Test
	public void calculate() throws Exception {
		PrintStream out=System.out;
		ByteArrayOutputStream buf=new ByteArrayOutputStream();
		// Autoflush and UTF-8 let the Japanese output be decoded correctly.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			calc("125", "80");
		} finally {
			System.setOut(out);
		}
		String s=buf.toString("UTF-8");
		// For 125/80, the pulse pressure is 125-80=45 and the mean is 80+45/3=95.
		assertTrue(s, s.contains("平均血圧値：95mmHg"));
		assertTrue(s, s.contains("脈圧：45mmHg"));
		check(">正常血圧です。", false);
	}

	@Test
	public void judge() throws Exception {
		//上だけ、下だけでも上の分類になる
		Object[][] cases={
			{"115", "75", ">至適血圧です。", false},
			{"150", "85", ">(孤立性)収縮期高血圧です。", true},
			{"135", "88", ">正常高値血圧です。", false},
			{"135", "95", ">１度高血圧です。", true},
			{"150", "105", ">２度高血圧です。", true},
			{"185", "95", ">３度高血圧です。", true},
		};
		// Each case opens another Stage, and none is closed.
		for(Object[] c:cases){
			calc((String)c[0], (String)c[1]);
			check((String)c[2], (Boolean)c[3]);
		}
	}

	@Test
	public void emptyOrNotNumber() throws Exception {
		// An empty field leaves the placeholder text and no image.
		calc("125", "");
		assertEquals(">ここに判定結果が出ます。", lb.getText());
		assertNull(result.getImage());
		//数値でなければ知らせる
		calc("abc", "80");
		assertEquals(">数値を入力してください。", lb.getText());
		assertNull(result.getImage());
	}
}
