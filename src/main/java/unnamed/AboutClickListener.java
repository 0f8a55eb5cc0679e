/*
 * Routes a click on one of the about screen's entries to an action picked by an integer code fixed
 * at construction. The actions open an external page with a VIEW intent, navigate inside the
 * fragment's navigation graph, or start an email through the fragment's sendEmail. Each view gets
 * its own listener instance carrying its own code, so one class serves every entry.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelvefen.music.R;
import com.pelvefen.music.fragments.about.AboutFragment;

import app.codec.NPFog;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

public final class AboutClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick: codes 0 through 8 each have a case, and any other
     * value takes the default branch.
     */
    public final int action;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment aboutFragment = this.fragment;
        switch (this.action) {
            case 0:
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://github.com/example-developer")));
                return;
            case 1:
                NavHostFragment.findNavController(aboutFragment).navigate(R.id.donate);
                return;
            case 2:
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://discord.gg/example")));
                return;
            case 3:
                // Pinning the intent to the Instagram package opens the profile in that app. If
                // the app is absent, startActivity throws ActivityNotFoundException, and the catch
                // retries with a plain web link that a browser can handle.
                Context context = aboutFragment.requireContext();
                Uri uri = Uri.parse("http://instagram.com/_u/example_app");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                intent.setPackage("com.instagram.android");
                try {
                    context.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/example_app")));
                    return;
                }
            case 4:
                // The recipient is fixed, and the subject is read from string resources after the
                // resource id is passed through NPFog.d.
                aboutFragment.sendEmail("developer@mail.example", aboutFragment.getResources().getString(NPFog.d(R.string.email_subject)));
                return;
            case 5:
                aboutFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.linkedin.com/in/example-developer/")));
                return;
            case 6:
                NavController navigationCore = NavHostFragment.findNavController(aboutFragment);
                Bundle bundle = new Bundle();
                // Unlike the donate and changelog entries, which navigate straight to a
                // destination id, the licenses screen is reached through an action with an empty
                // argument bundle and the options from NavOptionsFactory.subOptions().
                NavOptions options = NavOptionsFactory.subOptions();
                navigationCore.navigate(R.id.action_to_licenses_screen, bundle, options);
                return;
            case 7:
                aboutFragment.sendEmail("support@mail.example", "Regarding Oto music");
                return;
            case 8:
                NavHostFragment.findNavController(aboutFragment).navigate(R.id.changelog);
                return;
            default:
                // Any code not matched above ends here, which hands the fragment's context to
                // Cst.apply.
                Cst.apply(aboutFragment.requireContext());
        }
    }
}
