/*
 * Stand-in for the old Android support library (README, "Stand-ins").
 */
package android.support.v4.app;

/**
 * Stand-in for the old support library's FragmentActivity, which Glide 3.7.0 names in its public
 * API (Glide.with overloads). Nothing in the app passes one: the class exists only so that javac
 * can resolve those overloads without a second copy of the support library beside androidx.
 */
public class FragmentActivity extends android.app.Activity {
}
