/*
 * Builds a blood-pressure window where two text fields take the upper and lower pressure, and
 * pressing the button runs an inner handler on those values. The handler parses the values, prints
 * mean and pulse pressure to the console, and classifies the pair. It reads the fields that start
 * fills in, so start must run first. The handler then rewrites the judgement label's text and
 * colour and swaps the result image.
 */
import javafx.application.Application;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.stage.Stage;

public class Report1 extends Application {
	/**
	 * Only index 0 (shown for the non-hypertensive categories) and index 1 (shown for the
	 * hypertensive ones) are loaded.
	 */
	private Image[] imgs;
	private ImageView result;//判定結果の画像
	private TextField[] tfs;//血圧の入力欄
	private Label lb;//上書き用

	public void start(Stage primaryStage) throws Exception {
		Font font=new Font("HGSoeiKakupoptai", 20);

		Label[] lbs=new Label[4];
		lbs[0]=new Label("あなたの平均血圧と脈圧を計算します\n上の血圧と下の血圧を入力してください。");
		lbs[1]=new Label("上の血圧(mmHg)");
		lbs[2]=new Label("下の血圧(mmHg)");
		lbs[3]=new Label(">ここに判定結果が出ます。");
		lbs[3].setFont(font);
		// Kept in a field so the handler can overwrite this judgement label after each click.
		lb=lbs[3];
		tfs=new TextField[2];
		for(int i=0;i<tfs.length;i++)tfs[i]=new TextField();
		tfs[0].setPromptText("例 125");
		tfs[1].setPromptText("例 80");

		Button btn=new Button("計算します");
		btn.setPrefSize(200, 75);
		btn.setGraphic(new ImageView("calculator.png" ));
		MyEventHandler handler=new MyEventHandler();
		btn.addEventHandler(ActionEvent.ANY, handler);

		//判定結果の画像の読み込み
		imgs=new Image[4];
		imgs[0]=new Image("kenko.png");
		imgs[1]=new Image("high.png");
		result=new ImageView();
		result.setImage(imgs[3]);

		GridPane gp=new GridPane();
		gp.add(lbs[1] , 0, 0);
		gp.add(lbs[2] , 0, 1);
		gp.add(tfs[0], 1, 0);
		gp.add(tfs[1], 1, 1);
		gp.add(lb , 2, 0);
		gp.setHgap(10);
		gp.setVgap(10);

		VBox vb=new VBox();
		ObservableList<Node> list=vb.getChildren();
		list.add(lbs[0]);
		list.add(gp);
		list.add(btn);
		list.add(lbs[3]);
		list.add(result);
		vb.setPadding(new Insets(10,10,10,10));
		vb.setSpacing(10);
		// A null background leaves the VBox transparent, so the scene's green-yellow fill shows
		// through.
		vb.setBackground(null);

		Scene s=new Scene(vb);
		s.setFill(Color.GREENYELLOW);
		primaryStage.setScene(s);
		primaryStage.setTitle("血圧計算");
		primaryStage.show();
	}

	//ボタンクリックを判定し、計算結果を表示
	private class MyEventHandler
		implements EventHandler<ActionEvent> {
		public void handle(ActionEvent e) {
			if(tfs[0].getText()==null || tfs[1].getText()==null)return;
			//未入力の欄があれば計算しない
			if(tfs[0].getText().isEmpty() || tfs[1].getText().isEmpty())return;

			double highBP, lowBP;
			try {
				highBP=Double.parseDouble(tfs[0].getText());//上の血圧の値
				lowBP=Double.parseDouble(tfs[1].getText());//下の血圧の値
			} catch(NumberFormatException ex) {
				//数値でなければ前の判定を消して知らせる
				lb.setText(">数値を入力してください。");
				lb.setTextFill(Color.RED);
				// Clearing the image keeps an earlier judgement picture from staying next to the
				// error text.
				result.setImage(null);
				return;
			}
			// Mean pressure is the lower value plus a third of the pulse pressure: 120/80 gives
			// 80+40/3 ≈ 93.3.
			double aveP=lowBP+(highBP-lowBP)/3;//平均血圧
			double pp=highBP-lowBP;//脈圧

			//平均血圧値と脈圧のコンソールへの表示
			System.out.println("平均血圧値："+(int)(aveP)+"mmHg");
			System.out.println("      脈圧："+(int)(pp)+"mmHg");

			//上と下の血圧値による条件判定
			if (highBP< 120 && lowBP < 80) {
				lb.setText(">至適血圧です。");
				result.setImage(imgs[0]);
				lb.setTextFill(Color.BLACK);
			} else if (highBP< 130 && lowBP < 85){
				lb.setText(">正常血圧です。");
				result.setImage(imgs[0]);
				lb.setTextFill(Color.BLACK);
			} else if (highBP >= 140 && lowBP < 90) {
				lb.setText(">(孤立性)収縮期高血圧です。");
				result.setImage(imgs[1]);
				lb.setTextFill(Color.RED);
			} else if (highBP< 140 && lowBP < 90) {
				lb.setText(">正常高値血圧です。");
				result.setImage(imgs[0]);
				lb.setTextFill(Color.BLACK);
			} else if (highBP< 160 && lowBP < 100) {
				lb.setText(">１度高血圧です。");
				result.setImage(imgs[1]);
				lb.setTextFill(Color.RED);
			} else if (highBP< 180 && lowBP < 110) {
				lb.setText(">２度高血圧です。");
				result.setImage(imgs[1]);
				lb.setTextFill(Color.RED);
			} else if (highBP >= 180 || lowBP >= 110) {
				lb.setText(">３度高血圧です。");
				result.setImage(imgs[1]);
				lb.setTextFill(Color.RED);
			}
		}
	}
	public static void main(String[] args) {
		// launch creates the application instance and calls start on the JavaFX application
		// thread.
		launch(args);
	}
}
