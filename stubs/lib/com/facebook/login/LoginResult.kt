// Stand-in for the Facebook SDK's login result, which no registry here serves.
package com.facebook.login

import com.facebook.AccessToken

class LoginResult(val accessToken: AccessToken)
