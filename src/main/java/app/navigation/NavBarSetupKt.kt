package app.navigation

import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Sets up this BottomNavigationView for use with the given NavController.
 */
fun BottomNavigationView.setupWithNavController(navController: NavController) =
    NavigationUiBridge.setupWithNavController(this, navController)
