/*
 * Builds the about screen. onCreate inflates activity_about through data binding, stores the
 * binding and attaches click listeners to buttons grouped under developerLinks, portfolioSection
 * and supportSection. Most buttons call openUrl, sendEmail or openInstagram, which build VIEW or
 * SENDTO intents and start them. The rest show a toast, call FeatureLauncher, or start the
 * changelog or donate screens. The binding field must be set before any listener is attached, and
 * each listener runs only when clicked, after onCreate has returned, using the activity as its
 * context.
 */
package com.pelvefen.music.activities.about;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvefen.music.R;
import com.pelvefen.music.activities.changelog.ChangelogActivity;
import com.pelvefen.music.activities.donate.DonateActivity;
import com.pelvefen.music.activity.BaseToastActivity;
import com.pelvefen.music.databinding.ActivityAboutBinding;
import com.pelvefen.music.insets.FeatureLauncher;
import unnamed.UiUtils;

public final class AboutActivity extends BaseToastActivity {

    /**
     * Assigned once in onCreate from the inflated layout, and every view lookup in onCreate goes
     * through it. It is null only before that assignment.
     */
    private ActivityAboutBinding binding;

    private final void openLink(String url) {
        // Starts an implicit VIEW intent for the parsed URL from this activity. If no installed
        // app handles it, the ActivityNotFoundException from startActivity is not caught here.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }

    private final void sendEmailIntent(String address, String subject) {
        // SENDTO with a mailto URI matches only apps that handle mailto, and Uri.fromParts puts
        // the address in the scheme-specific part.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", address, null));
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // EXTRA_EMAIL expects a String array of recipients, so the single address is wrapped in a
        // one-element array.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{address});
        // createChooser wraps the intent so the user picks an app on each click, with the given
        // text as the chooser title.
        startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * Delegates to the private openLink. The click listeners in onCreate call this static form
     * with the enclosing activity.
     */
    public static final void openUrl(AboutActivity aboutActivity, String url) {
        aboutActivity.openLink(url);
    }

    /**
     * Delegates to the private sendEmailIntent. The email and feedback listeners call it with
     * their own address and subject.
     */
    public static final void sendEmail(AboutActivity aboutActivity, String address, String subject) {
        aboutActivity.sendEmailIntent(address, subject);
    }

    // Tries the Instagram app first and falls back to the browser.
    public final void openInstagram(Context context, String url, String browserUrl) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(browserUrl, "browserUrl");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
        // setPackage limits resolution to the Instagram app. When that app is absent,
        // startActivity throws ActivityNotFoundException instead of offering other handlers.
        intent.setPackage("com.instagram.android");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback is an unrestricted VIEW intent for browserUrl. It sits outside the try,
            // so a failure here propagates to the click listener.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(browserUrl)));
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Android requires super.onCreate to be called, and it runs before the layout is inflated.
        super.onCreate(bundle);
        // Inflates activity_about, makes it this activity's content view and returns the generated
        // binding for it.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, R.layout.activity_about);
        // Throws NullPointerException with this message if setContentView returned no binding,
        // before the cast below.
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte\u2026 R.layout.activity_about)");
        this.binding = (ActivityAboutBinding) contentView;
        // From here on, each step reads binding only after a null check. A failed check jumps to
        // its matching throw near the end, so listeners attached before that point stay attached
        // and later ones are never set.
        if (this.binding != null) {
            this.binding.developerLinks.githubButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Each developer and portfolio link button opens one fixed web address through
                    // openUrl when clicked.
                    AboutActivity.openUrl(AboutActivity.this, "https://github.com/sample-dev");
                }
            });
            if (this.binding != null) {
                this.binding.discordButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        AboutActivity.openUrl(AboutActivity.this, "https://discord.gg/EXAMPLE");
                    }
                });
                if (this.binding != null) {
                    this.binding.instagramButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            AboutActivity aboutActivity = AboutActivity.this;
                            // The first URL is tried in the Instagram app; the second opens in a
                            // browser only if the app cannot be found.
                            aboutActivity.openInstagram(aboutActivity, "http://instagram.com/_u/_tuneplayer", "http://instagram.com/_tuneplayer");
                        }
                    });
                    if (this.binding != null) {
                        this.binding.developerLinks.emailButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AboutActivity aboutActivity = AboutActivity.this;
                                // The subject is read from the app_name string resource at click
                                // time, not when the listener is attached.
                                String subject = aboutActivity.getResources().getString(R.string.app_name);
                                Intrinsics.checkNotNullExpressionValue(subject, "resources.getString(R.string.app_name)");
                                AboutActivity.sendEmail(aboutActivity, "dev@mail.example", subject);
                            }
                        });
                        if (this.binding != null) {
                            this.binding.developerLinks.linkedinButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View view) {
                                    AboutActivity.openUrl(AboutActivity.this, "https://www.linkedin.com/in/sample-dev/");
                                }
                            });
                            if (this.binding != null) {
                                Toolbar toolbar = this.binding.toolbar;
                                Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
                                UiUtils.setupToolbar(toolbar, this, null);
                                if (this.binding != null) {
                                    this.binding.portfolioSection.portfolioLinks.behanceButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View view) {
                                            AboutActivity.openUrl(AboutActivity.this, "https://www.behance.net/sampledesigner");
                                        }
                                    });
                                    if (this.binding != null) {
                                        this.binding.portfolioSection.portfolioLinks.dribbbleButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public final void onClick(View view) {
                                                AboutActivity.openUrl(AboutActivity.this, "https://dribbble.com/sampledesigner");
                                            }
                                        });
                                        if (this.binding != null) {
                                            this.binding.supportSection.comingSoonButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public final void onClick(View view) {
                                                    // Shows a short toast with the coming_soon string
                                                    // and does not navigate.
                                                    Toast.makeText(AboutActivity.this, AboutActivity.this.getString(R.string.coming_soon), Toast.LENGTH_SHORT).show();
                                                }
                                            });
                                            if (this.binding != null) {
                                                this.binding.supportSection.feedbackButton.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public final void onClick(View view) {
                                                        // The feedback email uses a fixed subject and a
                                                        // different address from the developer email button,
                                                        // which uses app_name as its subject.
                                                        AboutActivity.sendEmail(AboutActivity.this, "support@mail.example", "Regarding Tune Player");
                                                    }
                                                });
                                                if (this.binding != null) {
                                                    this.binding.supportSection.featureButton.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public final void onClick(View view) {
                                                            // Hands this activity to the FeatureLauncher
                                                            // singleton's launch method.
                                                            FeatureLauncher.INSTANCE.launch(AboutActivity.this);
                                                        }
                                                    });
                                                    if (this.binding != null) {
                                                        this.binding.supportSection.changelogButton.setOnClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public final void onClick(View view) {
                                                                // The changelog and donate buttons open their
                                                                // screens through each class's companion start
                                                                // helper, passing this activity.
                                                                ChangelogActivity.Companion.start(AboutActivity.this);
                                                            }
                                                        });
                                                        if (this.binding != null) {
                                                            this.binding.supportSection.donateButton.setOnClickListener(new View.OnClickListener() {
                                                                @Override
                                                                public final void onClick(View view) {
                                                                    DonateActivity.Companion.start(AboutActivity.this);
                                                                }
                                                            });
                                                            if (this.binding != null) {
                                                                this.binding.portfolioSection.portfolioLinks.instagramPortfolioButton.setOnClickListener(new View.OnClickListener() {
                                                                    @Override
                                                                    public final void onClick(View view) {
                                                                        AboutActivity aboutActivity = AboutActivity.this;
                                                                        // Uses the same app-then-browser pattern as the main
                                                                        // Instagram button, but for the portfolio profile.
                                                                        aboutActivity.openInstagram(aboutActivity, "http://instagram.com/_u/sampledesigner", "http://instagram.com/sampledesigner");
                                                                    }
                                                                });
                                                                // Normal exit, reached once the toolbar and every
                                                                // listener are set. The code after this runs only
                                                                // when a null check above failed.
                                                                return;
                                                            }
                                                            // throwUninitializedPropertyAccessException always
                                                            // throws, so the throw null after it never executes.
                                                            // The same pair repeats for each null check above.
                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                            throw null;
                                                        }
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
