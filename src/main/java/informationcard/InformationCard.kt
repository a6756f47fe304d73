package informationcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** An information card: the icon (none for 0), then the title in bold over the description. */
@Composable
fun InformationCard(icon: Int, title: String, description: String) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (icon != 0) Image(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(40.dp))
        Column(modifier = Modifier.padding(start = 12.dp)) {
            BasicText(text = title, style = TextStyle(fontWeight = FontWeight.Bold))
            BasicText(text = description)
        }
    }
}
