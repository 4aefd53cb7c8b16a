// Stand-in for the one extension of androidx.navigation:navigation-ui-ktx that MainActivity calls
// (no version of that artifact is served here); it hands on to navigation-ui's NavigationUI.
package androidx.navigation.ui

import androidx.navigation.NavController

fun NavController.navigateUp(appBarConfiguration: AppBarConfiguration): Boolean =
    NavigationUI.navigateUp(this, appBarConfiguration)
